/*
 * Static setters that each assign one dependency to a package-private field of
 * AutoUploadJobService, which is why they share its package. The four calls are independent and
 * can run in any order. No argument is checked, so a null leaves the field null and onStartJob
 * would fail when it uses it.
 */
package de.pelrenor.debitel.cloud.android.autoupload;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

public final class AutoUploadJobService_MembersInjector
    {
  public static void injectAutoUploadScheduler(
      AutoUploadJobService instance, AutoUploadScheduler autoUploadScheduler) {
    instance.autoUploadScheduler = autoUploadScheduler;
  }

  public static void injectAccountAccessor(
      AutoUploadJobService instance, AccountAccessor accountAccessor) {
    instance.accountAccessor = accountAccessor;
  }

  public static void injectDefaultPreferences(
      AutoUploadJobService instance, DefaultPreferences defaultPreferences) {
    instance.defaultPreferences = defaultPreferences;
  }

  public static void injectAutoUploadHandler(
      AutoUploadJobService instance, AutoUploadHandler autoUploadHandler) {
    instance.autoUploadHandler = autoUploadHandler;
  }
}
