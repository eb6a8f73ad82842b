/*
 * Dagger subcomponent whose inject method fills the dependencies of a ViewSharesFragment.
 */
package de.pelrenor.debitel.cloud.android.ui.files.shares;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.shares.ViewSharesFragment;

@Subcomponent
public interface ViewSharesComponent {
    public void inject(ViewSharesFragment viewSharesFragment);
}
