/*
 * Stores a supplied authenticator into the service's protected field, reachable because this class
 * shares the service's package.
 */
package de.pelrenor.debitel.cloud.android.authenticator;

import android.accounts.AbstractAccountAuthenticator;

import dagger.MembersInjector;

public final class AccountAuthenticatorService_MembersInjector
    {
  public static void injectAuthenticator(
      AccountAuthenticatorService instance, AbstractAccountAuthenticator authenticator) {
    instance.authenticator = authenticator;
  }
}
