/*
 * Dagger subcomponent that injects the navigation drawer fragment, building its dependencies from
 * the bindings in NavigationDrawerModule.
 */
package de.pelrenor.debitel.cloud.android.ui.navigation;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.NavigationDrawerFragment;

@Subcomponent(modules = NavigationDrawerModule.class)
public interface NavigationDrawerComponent {
    void inject(NavigationDrawerFragment navigationDrawerFragment);
}
