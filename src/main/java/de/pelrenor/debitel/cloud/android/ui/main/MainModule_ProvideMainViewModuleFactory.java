/*
 * Supplies MainViewModule instances by reading the preferences provider on each get() and passing
 * the value to MainModule.provideMainViewModule. A null result throws a NullPointerException with
 * a fixed message.
 */
package de.pelrenor.debitel.cloud.android.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.content.CloudPreferences;

import javax.inject.Provider;

public final class MainModule_ProvideMainViewModuleFactory implements Factory<MainViewModule> {
  private final MainModule module;

  private final Provider<CloudPreferences> preferencesProvider;

  public MainModule_ProvideMainViewModuleFactory(MainModule module,
      Provider<CloudPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MainViewModule get() {
    // Each call builds a new MainViewModule, whose constructor may write the rating date to the
    // preferences during that call.
    return Preconditions.checkNotNull(
        module.provideMainViewModule(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideMainViewModuleFactory create(MainModule module,
      Provider<CloudPreferences> preferencesProvider) {
    return new MainModule_ProvideMainViewModuleFactory(module, preferencesProvider);
  }
}
