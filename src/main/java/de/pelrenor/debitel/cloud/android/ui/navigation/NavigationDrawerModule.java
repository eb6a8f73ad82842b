/*
 * Dagger module for the drawer view model: each request builds a new NavigationDrawerViewModel
 * from the injected preferences and the profile-picture signature relay.
 */
package de.pelrenor.debitel.cloud.android.ui.navigation;

import com.jakewharton.rxrelay2.Relay;

import dagger.Module;
import dagger.Provides;

import de.pelrenor.debitel.cloud.android.content.CloudPreferences;

@Module
public class NavigationDrawerModule {

    @Provides
    public NavigationDrawerViewModel provideNavigationDrawerViewModel(CloudPreferences cloudPreferences, Relay<String> profilePictureCacheSignature){
        return new NavigationDrawerViewModel(cloudPreferences, profilePictureCacheSignature);
    }
}
