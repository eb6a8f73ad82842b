/*
 * Dagger subcomponent whose single inject method fills the injected members of a
 * ShareDataEnsuranceFragment instance.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.dataensurance;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.shares.ShareDataEnsuranceFragment;

@Subcomponent
public interface ShareDataEnsuranceComponent {

    void inject(ShareDataEnsuranceFragment shareDataEnsuranceFragment);

}
