/*
 * Dagger subcomponent that injects the co-user management fragment using the bindings of
 * ManageCoUserModule.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.administer.couser;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.ManageCoUserFragment;

@Subcomponent(modules = ManageCoUserModule.class)
public interface ManageCoUserComponent {
    void inject(ManageCoUserFragment manageCoUserFragment);
}
