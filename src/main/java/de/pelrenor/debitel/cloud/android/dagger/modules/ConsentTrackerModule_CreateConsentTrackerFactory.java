/*
 * Produces a ConsentManager by taking a Context, a Tracker, an AdjustTracker and an
 * AdjustSettingsProvider from four providers and passing them to
 * ConsentTrackerModule.createConsentTracker. The providers are captured by the constructor or by
 * create. They are only asked for values inside get, so nothing is resolved until a ConsentManager
 * is requested. This class keeps no instance, so each get calls the module again.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.tracking.AdjustSettingsProvider;
import de.pelrenor.debitel.cloud.android.tracking.AdjustTracker;
import de.pelrenor.debitel.cloud.android.tracking.ConsentManager;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;

import javax.inject.Provider;

public final class ConsentTrackerModule_CreateConsentTrackerFactory implements Factory<ConsentManager> {
  private final ConsentTrackerModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the Tracker that the module receives as its second argument, named firebaseTracker
   * there.
   */
  private final Provider<Tracker> firebaseTrackerProvider;

  private final Provider<AdjustTracker> adjustTrackerProvider;

  private final Provider<AdjustSettingsProvider> adjustSettingsProvider;

  public ConsentTrackerModule_CreateConsentTrackerFactory(ConsentTrackerModule module, Provider<Context> contextProvider, Provider<Tracker> firebaseTrackerProvider, Provider<AdjustTracker> adjustTrackerProvider, Provider<AdjustSettingsProvider> adjustSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
    this.adjustSettingsProvider = adjustSettingsProvider;
  }

  @Override
  public ConsentManager get() {
    // Arguments are evaluated left to right, matching the module's parameter order: context,
    // Tracker, AdjustTracker, then settings provider. A null result throws a NullPointerException.
    return Preconditions.checkNotNull(module.createConsentTracker(contextProvider.get(), firebaseTrackerProvider.get(), adjustTrackerProvider.get(), adjustSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConsentTrackerModule_CreateConsentTrackerFactory create(ConsentTrackerModule module, Provider<Context> contextProvider, Provider<Tracker> firebaseTrackerProvider, Provider<AdjustTracker> adjustTrackerProvider, Provider<AdjustSettingsProvider> adjustSettingsProvider) {
    return new ConsentTrackerModule_CreateConsentTrackerFactory(module, contextProvider, firebaseTrackerProvider, adjustTrackerProvider, adjustSettingsProvider);
  }
}
