/*
 * Supplies AdjustTracker to the injector by pulling an AdjustConfig and an AdjustSettingsProvider
 * from their providers on each get() and passing both to
 * CloudApplicationModule.createAdjustTracker. The AdjustConfig comes from its own provider, so
 * this factory relies on the provision built by createAdjustConfig.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import com.adjust.sdk.AdjustConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.tracking.AdjustSettingsProvider;
import de.pelrenor.debitel.cloud.android.tracking.AdjustTracker;

import javax.inject.Provider;

/**
 * Builds a new tracker on every get(); reuse depends on how the factory is wrapped.
 */
public final class CloudApplicationModule_CreateAdjustTrackerFactory
    implements Factory<AdjustTracker> {
  private final CloudApplicationModule module;

  private final Provider<AdjustConfig> adjustConfigProvider;

  private final Provider<AdjustSettingsProvider> settingsProvider;

  public CloudApplicationModule_CreateAdjustTrackerFactory(
      CloudApplicationModule module,
      Provider<AdjustConfig> adjustConfigProvider,
      Provider<AdjustSettingsProvider> settingsProvider) {
    this.module = module;
    this.adjustConfigProvider = adjustConfigProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AdjustTracker get() {
    // The config provider is asked first, then the settings provider. A null tracker from the
    // module fails here with a NullPointerException instead of reaching callers.
    return Preconditions.checkNotNull(
        module.createAdjustTracker(adjustConfigProvider.get(), settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; the two providers must be given in this order, config
   * then settings.
   */
  public static CloudApplicationModule_CreateAdjustTrackerFactory create(
      CloudApplicationModule module,
      Provider<AdjustConfig> adjustConfigProvider,
      Provider<AdjustSettingsProvider> settingsProvider) {
    return new CloudApplicationModule_CreateAdjustTrackerFactory(
        module, adjustConfigProvider, settingsProvider);
  }
}
