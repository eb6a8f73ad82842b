/*
 * Dagger factory that obtains an AutoUploadScheduler by resolving the application context provider
 * and passing it to AutoUploadRescheduleReceiverModule.provideAutoUploadScheduler. It mirrors the
 * job service module's scheduler factory but is tied to this receiver module.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;

import javax.inject.Provider;

public final class AutoUploadRescheduleReceiverModule_ProvideAutoUploadSchedulerFactory
    implements Factory<AutoUploadScheduler> {
  private final AutoUploadRescheduleReceiverModule module;

  private final Provider<Context> applicationContextProvider;

  public AutoUploadRescheduleReceiverModule_ProvideAutoUploadSchedulerFactory(
      AutoUploadRescheduleReceiverModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AutoUploadScheduler get() {
    // Every get() resolves the context again and calls the module once. A null result throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAutoUploadScheduler(applicationContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method, equivalent to the constructor.
   */
  public static AutoUploadRescheduleReceiverModule_ProvideAutoUploadSchedulerFactory create(
      AutoUploadRescheduleReceiverModule module,
      Provider<Context> applicationContextProvider) {
    return new AutoUploadRescheduleReceiverModule_ProvideAutoUploadSchedulerFactory(
        module, applicationContextProvider);
  }
}
