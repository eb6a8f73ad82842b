/*
 * Supplies the analytics Tracker to the injector. Each get() fetches a Context and a
 * FirebaseAnalyticsSettingsProvider and passes both to CloudApplicationModule.getTracker. Code
 * injecting Tracker therefore receives the Firebase Analytics implementation the module builds.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.tracking.FirebaseAnalyticsSettingsProvider;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;

import javax.inject.Provider;

/**
 * Builds a new tracker per get(); single-instance behaviour has to come from outside this class.
 */
public final class CloudApplicationModule_GetTrackerFactory implements Factory<Tracker> {
  private final CloudApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FirebaseAnalyticsSettingsProvider> settingsProvider;

  public CloudApplicationModule_GetTrackerFactory(
      CloudApplicationModule module,
      Provider<Context> contextProvider,
      Provider<FirebaseAnalyticsSettingsProvider> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Tracker get() {
    // Both providers are resolved on every call, and a null tracker from the module stops here
    // with a NullPointerException.
    return Preconditions.checkNotNull(
        module.getTracker(contextProvider.get(), settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the Context provider before the settings
   * provider.
   */
  public static CloudApplicationModule_GetTrackerFactory create(
      CloudApplicationModule module,
      Provider<Context> contextProvider,
      Provider<FirebaseAnalyticsSettingsProvider> settingsProvider) {
    return new CloudApplicationModule_GetTrackerFactory(module, contextProvider, settingsProvider);
  }
}
