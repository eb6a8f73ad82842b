/*
 * Dagger factory that turns the drawer module's provider method into a Provider. On every call,
 * get pulls the preferences and the relay from their providers and passes them to the module, so
 * each call yields a fresh view model.
 */
package de.pelrenor.debitel.cloud.android.ui.navigation;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.content.CloudPreferences;

import javax.inject.Provider;

public final class NavigationDrawerModule_ProvideNavigationDrawerViewModelFactory implements Factory<NavigationDrawerViewModel> {
  private final NavigationDrawerModule module;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<Relay<String>> profilePictureCacheSignatureProvider;

  public NavigationDrawerModule_ProvideNavigationDrawerViewModelFactory(NavigationDrawerModule module, Provider<CloudPreferences> preferencesProvider, Provider<Relay<String>> profilePictureCacheSignatureProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.profilePictureCacheSignatureProvider = profilePictureCacheSignatureProvider;
  }

  @Override
  public NavigationDrawerViewModel get() {
    // A null returned by the module method fails here with a NullPointerException carrying this
    // message, instead of reaching the injected fragment.
    return Preconditions.checkNotNull(module.provideNavigationDrawerViewModel(preferencesProvider.get(), profilePictureCacheSignatureProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by component code to wire the factory; it only stores the three
   * arguments and does not call the module yet.
   */
  public static NavigationDrawerModule_ProvideNavigationDrawerViewModelFactory create(NavigationDrawerModule module, Provider<CloudPreferences> preferencesProvider, Provider<Relay<String>> profilePictureCacheSignatureProvider) {
    return new NavigationDrawerModule_ProvideNavigationDrawerViewModelFactory(module, preferencesProvider, profilePictureCacheSignatureProvider);
  }
}
