/*
 * Acts as the AccountManager authenticator for these accounts. Adding an account, or a token
 * request that can't be served, returns an intent for the supplied login activity carrying the
 * authenticator response. getAuthToken serves only the currently selected account: when name, type
 * and token type all match, it logs in again with the stored username and password and returns the
 * new access token. The other operations throw, return null, or report no features.
 */
package de.elnonix.mailapi.security;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.base.Optional;

import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.entities.Credentials;
import de.elnonix.mailapi.entities.OAuthLoginTokenBody;
import de.elnonix.mailapi.entities.OAuthLoginTokenResponse;
import de.elnonix.mailapi.error.ErrorResolver;

public class AndroidAccountAuthenticator extends AbstractAccountAuthenticator {

  private final Class<? extends Activity> loginClass;
  private final Context context;
  private final AccountAccessorProvider accountAccessorProvider;
  private final ErrorResolver errorResolver;
  private final OAuthService oAuthService;

  public AndroidAccountAuthenticator(Context context, Class<? extends Activity> loginClass,
      OAuthService oAuthService, AccountAccessorProvider accountAccessorProvider,
      ErrorResolver errorResolver) {
    super(context);

    this.context = context;
    this.loginClass = loginClass;
    this.oAuthService = oAuthService;
    this.accountAccessorProvider = accountAccessorProvider;
    this.errorResolver = errorResolver;
  }

  @Override
  public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
      String[] requiredFeatures, Bundle options) throws NetworkErrorException {
    Intent intent = new Intent(context, loginClass);
    // The login activity needs this response to deliver its result back to the AccountManager
    // caller.
    intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

    Bundle bundle = new Bundle(1);
    bundle.putParcelable(AccountManager.KEY_INTENT, intent);

    return bundle;
  }

  @Override
  public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
      Bundle options) throws NetworkErrorException {

    // This blocks until the provider emits its current selection; an absent selection goes
    // straight to the login intent.
    Optional<AccountAccessor> accountAccessor =
        accountAccessorProvider.getCurrentAccount().blockingFirst();

    if (accountAccessor.isPresent()) {
      AccountAccessor currentAccountAccessor = accountAccessor.get();

      // Requests for any account other than the selected one, or for a token type the accessor
      // can't handle, fall through to the login intent.
      if (shouldProceedWithAccount(account, currentAccountAccessor, authTokenType)) {
        // A full password login runs on each matching request rather than reusing any cached or
        // refresh token.
        OAuthLoginTokenResponse loginResponse =
            invokeLoginRequest(currentAccountAccessor);

        return getAuthorizationSucceededBundle(currentAccountAccessor, loginResponse.access_token);
      }
    }

    // Returning KEY_INTENT instead of a token tells AccountManager that user interaction is
    // needed.
    return getAuthorizationFailedBundle(account.name, authTokenType, response);
  }

  @Override
  public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
      throws NetworkErrorException {
    return null;
  }

  @Override
  public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
      Bundle options) throws NetworkErrorException {
    return null;
  }

  @Override
  public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
      throws NetworkErrorException {
    final Bundle result = new Bundle(1);
    // Answers false for any feature query.
    result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
    return result;
  }

  @Override
  public String getAuthTokenLabel(String authTokenType) {
    return null;
  }

  private Bundle getAuthorizationFailedBundle(String accountName, String authTokenType,
      AccountAuthenticatorResponse response) {
    final Intent intent = new Intent(context, loginClass);
    intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName);
    intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

    Bundle bundle = new Bundle(1);
    bundle.putParcelable(AccountManager.KEY_INTENT, intent);

    return bundle;
  }

  private Bundle getAuthorizationSucceededBundle(AccountAccessor accountAccessor, String token) {
    // AccountManager reads these three keys as a successful token result.
    Bundle result = new Bundle(3);
    result.putString(AccountManager.KEY_ACCOUNT_NAME, accountAccessor.getUsername());
    result.putString(AccountManager.KEY_ACCOUNT_TYPE, accountAccessor.getAccountType());
    result.putString(AccountManager.KEY_AUTHTOKEN, token);

    return result;
  }

  private boolean shouldProceedWithAccount(Account account, AccountAccessor accountAccessor,
      String authTokenType) {
    // TextUtils.equals treats two nulls as equal, so a null name on both sides still matches.
    return TextUtils.equals(account.name, accountAccessor.getUsername())
        && TextUtils.equals(account.type, accountAccessor.getAccountType())
        && accountAccessor.canHandleAuthorizationType(authTokenType);
  }

  private OAuthLoginTokenResponse invokeLoginRequest(AccountAccessor accountAccessor) throws NetworkErrorException {
    final Credentials credentials =
        new Credentials(accountAccessor.getUsername(), accountAccessor.getPassword());

    try {
      OAuthLoginTokenBody loginTokenBody =
          new OAuthLoginTokenBody(credentials.username, credentials.password,
              Build.MANUFACTURER + " " + Build.MODEL, "password", 2);

      // blockingSingle waits for exactly one emission; an empty stream or one with several items
      // throws and is handled like a network failure.
      return oAuthService
          .fetchToken(loginTokenBody)
          .blockingSingle();
    } catch (Exception e) {
      // The error resolver's user-friendly message becomes the NetworkErrorException text, with
      // the original exception kept as its cause, so AccountManager reports it to the caller.
      de.elnonix.mailapi.error.Error error = errorResolver.createError(e);
      throw new NetworkErrorException(error.getUserFriendlyMessage(), e);
    }
  }
}
