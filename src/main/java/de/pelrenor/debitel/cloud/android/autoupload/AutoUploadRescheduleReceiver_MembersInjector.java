/*
 * Stores the supplied scheduler into the receiver's package-private field without any check,
 * overwriting any earlier value.
 */
package de.pelrenor.debitel.cloud.android.autoupload;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;

public final class AutoUploadRescheduleReceiver_MembersInjector
    {
  public static void injectAutoUploadScheduler(
      AutoUploadRescheduleReceiver instance, AutoUploadScheduler autoUploadScheduler) {
    instance.autoUploadScheduler = autoUploadScheduler;
  }
}
