/*
 * Supplies an AdjustSettingsProvider by passing SharedPreferences from its provider to
 * TrackingSettingsModule.createSettingsProvider. That method wraps them in an
 * AdjustSettingsProviderImpl.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.tracking.AdjustSettingsProvider;

import javax.inject.Provider;

public final class TrackingSettingsModule_CreateSettingsProviderFactory implements Factory<AdjustSettingsProvider> {
  private final TrackingSettingsModule module;

  /**
   * This provider is queried only inside get, so the SharedPreferences are resolved at request
   * time rather than when the factory is built.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TrackingSettingsModule_CreateSettingsProviderFactory(TrackingSettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AdjustSettingsProvider get() {
    // This class keeps no instance, so each get builds a new AdjustSettingsProviderImpl through
    // the module. A null from the module raises a NullPointerException.
    return Preconditions.checkNotNull(module.createSettingsProvider(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackingSettingsModule_CreateSettingsProviderFactory create(TrackingSettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TrackingSettingsModule_CreateSettingsProviderFactory(module, sharedPreferencesProvider);
  }
}
