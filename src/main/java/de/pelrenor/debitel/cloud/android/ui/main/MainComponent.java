/*
 * Dagger component for the main screen: it injects MainActivity, and its two plus methods create
 * the personal-data and navigation-drawer subcomponents from their modules.
 */
package de.pelrenor.debitel.cloud.android.ui.main;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.activities.MainActivity;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataComponent;
import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataModule;
import de.pelrenor.debitel.cloud.android.ui.navigation.NavigationDrawerComponent;
import de.pelrenor.debitel.cloud.android.ui.navigation.NavigationDrawerModule;

@Component
public interface MainComponent extends ActivityComponent {
    void inject(MainActivity activity);

    /**
     * Each plus call builds a new subcomponent that can use this component's bindings.
     */
    PersonalDataComponent plus(PersonalDataModule module);

    NavigationDrawerComponent plus(NavigationDrawerModule module);
}
