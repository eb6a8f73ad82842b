/*
 * Dagger subcomponent declaring how a SettingsFragment receives its dependencies from a parent
 * component.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.SettingsFragment;

@Subcomponent
public interface SettingsFragmentComponent {
  void inject(SettingsFragment fragment);
}
