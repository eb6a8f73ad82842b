/*
 * Dagger factory that yields an AutoUploadScheduler by resolving the application context provider
 * and calling AutoUploadJobServiceModule.provideAutoUploadScheduler, once for each get() call and
 * with no caching.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;

import javax.inject.Provider;

public final class AutoUploadJobServiceModule_ProvideAutoUploadSchedulerFactory implements Factory<AutoUploadScheduler> {
  private final AutoUploadJobServiceModule module;

  private final Provider<Context> applicationContextProvider;

  public AutoUploadJobServiceModule_ProvideAutoUploadSchedulerFactory(
      AutoUploadJobServiceModule module,
      Provider<Context> applicationContextProvider) {
    // Stores references only; the context is not looked up until get().
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AutoUploadScheduler get() {
    // The context is resolved fresh for every call. A null scheduler from the module makes
    // checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAutoUploadScheduler(applicationContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method, equivalent to the constructor.
   */
  public static AutoUploadJobServiceModule_ProvideAutoUploadSchedulerFactory create(
      AutoUploadJobServiceModule module,
      Provider<Context> applicationContextProvider) {
    return new AutoUploadJobServiceModule_ProvideAutoUploadSchedulerFactory(
        module, applicationContextProvider);
  }
}
