/*
 * Dagger subcomponent that injects a LinkDetailFragment; the parent component creates it through
 * plus.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.linkdetail;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.LinkDetailFragment;

@Subcomponent
public interface LinkDetailComponent {

    void inject(LinkDetailFragment target);
}
