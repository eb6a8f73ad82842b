/*
 * Dagger subcomponent whose only method injects dependencies into SharesFragment.
 */
package de.pelrenor.debitel.cloud.android.ui.files.shares;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.shares.SharesFragment;

@Subcomponent
public interface SharesComponent {
    void inject(SharesFragment fragment);
}
