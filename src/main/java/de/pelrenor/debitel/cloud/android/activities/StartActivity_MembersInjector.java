package de.pelrenor.debitel.cloud.android.activities;

import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

/**
 * Sets the account accessor directly, so that field must not become private.
 */
public final class StartActivity_MembersInjector {

  public static void injectAccountAccessor(StartActivity instance, AccountAccessor accountAccessor) {
    instance.accountAccessor = accountAccessor;
  }
}
