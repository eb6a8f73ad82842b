package de.pelrenor.debitel.cloud.android.fragments.dialogs;

import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

/**
 * Assigns the injected field directly; the tracker and connectivity monitor come from
 * CloudDialogFragment_MembersInjector.
 */
public final class ReminderChooserDialogFragment_MembersInjector
    {

  public static void injectAccountAccessor(
      ReminderChooserDialogFragment fragment, AccountAccessor accountAccessor) {
    fragment.accountAccessor = accountAccessor;
  }
}
