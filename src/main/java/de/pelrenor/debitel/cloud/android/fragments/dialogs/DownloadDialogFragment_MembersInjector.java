/*
 * Sets the two injected fields of a DownloadDialogFragment directly, one static method per field;
 * each call overwrites whatever the field held before.
 */
package de.pelrenor.debitel.cloud.android.fragments.dialogs;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

public final class DownloadDialogFragment_MembersInjector
    {

  public static void injectAccountAccessor(
      DownloadDialogFragment fragment, AccountAccessor accountAccessor) {
    fragment.accountAccessor = accountAccessor;
  }

  public static void injectTracker(
      DownloadDialogFragment fragment, Tracker tracker) {
    fragment.tracker = tracker;
  }
}
