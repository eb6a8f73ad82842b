/*
 * Wraps SettingsFragmentModule.provideAutoUploadScheduler as a Factory. It fetches the application
 * Context from its provider at each get and passes it through.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;

import javax.inject.Provider;

public final class SettingsFragmentModule_ProvideAutoUploadSchedulerFactory implements Factory<AutoUploadScheduler> {
  private final SettingsFragmentModule module;

  /**
   * Kept as a provider so the Context is looked up only when a scheduler is requested.
   */
  private final Provider<Context> applicationContextProvider;

  public SettingsFragmentModule_ProvideAutoUploadSchedulerFactory(SettingsFragmentModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AutoUploadScheduler get() {
    // Because the module method has no scope, each get yields the result of a fresh
    // AutoUploadSchedulerFactory.create call. A null result raises a NullPointerException.
    return Preconditions.checkNotNull(module.provideAutoUploadScheduler(applicationContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsFragmentModule_ProvideAutoUploadSchedulerFactory create(SettingsFragmentModule module, Provider<Context> applicationContextProvider) {
    return new SettingsFragmentModule_ProvideAutoUploadSchedulerFactory(module, applicationContextProvider);
  }
}
