/*
 * Builds a Resetter from four dependencies taken from their providers: the application Context,
 * CloudDatabase, CloudPreferences and DefaultPreferences. It hands them to
 * CloudApplicationModule.provideResetter. The providers are stored at construction and only
 * queried inside get, so dependencies are resolved at each request rather than when the factory is
 * created. The create method is a static shortcut to the constructor with identical parameters.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.utils.reset.Resetter;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvideResetterFactory implements Factory<Resetter> {
  private final CloudApplicationModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<CloudDatabase> databaseProvider;

  private final Provider<CloudPreferences> cloudPreferencesProvider;

  private final Provider<DefaultPreferences> defaultPreferencesProvider;

  public CloudApplicationModule_ProvideResetterFactory(CloudApplicationModule module, Provider<Context> applicationContextProvider, Provider<CloudDatabase> databaseProvider, Provider<CloudPreferences> cloudPreferencesProvider, Provider<DefaultPreferences> defaultPreferencesProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.databaseProvider = databaseProvider;
    this.cloudPreferencesProvider = cloudPreferencesProvider;
    this.defaultPreferencesProvider = defaultPreferencesProvider;
  }

  @Override
  public Resetter get() {
    // Java evaluates the arguments left to right, so the context, database, cloud preferences and
    // default preferences providers are invoked in that order before the module runs. A null
    // Resetter triggers a NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideResetter(applicationContextProvider.get(), databaseProvider.get(), cloudPreferencesProvider.get(), defaultPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideResetterFactory create(CloudApplicationModule module, Provider<Context> applicationContextProvider, Provider<CloudDatabase> databaseProvider, Provider<CloudPreferences> cloudPreferencesProvider, Provider<DefaultPreferences> defaultPreferencesProvider) {
    return new CloudApplicationModule_ProvideResetterFactory(module, applicationContextProvider, databaseProvider, cloudPreferencesProvider, defaultPreferencesProvider);
  }
}
