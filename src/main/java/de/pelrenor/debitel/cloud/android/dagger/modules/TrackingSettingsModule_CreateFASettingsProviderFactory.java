/*
 * Supplies a FirebaseAnalyticsSettingsProvider by handing SharedPreferences from its provider to
 * TrackingSettingsModule.createFASettingsProvider. That method wraps them in a
 * FirebaseAnalyticsSettingsProviderImpl.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.tracking.FirebaseAnalyticsSettingsProvider;

import javax.inject.Provider;

public final class TrackingSettingsModule_CreateFASettingsProviderFactory implements Factory<FirebaseAnalyticsSettingsProvider> {
  private final TrackingSettingsModule module;

  /**
   * This provider is asked for SharedPreferences only inside get, so creating the factory resolves
   * nothing.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TrackingSettingsModule_CreateFASettingsProviderFactory(TrackingSettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FirebaseAnalyticsSettingsProvider get() {
    // No caching happens here: each get calls the module and so constructs a new
    // FirebaseAnalyticsSettingsProviderImpl. A null return raises a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.createFASettingsProvider(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackingSettingsModule_CreateFASettingsProviderFactory create(TrackingSettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TrackingSettingsModule_CreateFASettingsProviderFactory(module, sharedPreferencesProvider);
  }
}
