/*
 * Backs one Android AccountManager account with OAuth token handling. Cached tokens are peeked
 * from AccountManager. refreshAuthorizationToken exchanges the stored refresh token for new tokens
 * and falls back to a username/password login when no refresh token exists or the refresh gets a
 * 401. A ReentrantLock serializes peeking and refreshing, and its locked state is what
 * isRefreshing reports. Equality and the hash code depend only on username and account type.
 */
package de.elnonix.mailapi.security;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.common.base.Optional;

import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.entities.OAuthLoginTokenBody;
import de.elnonix.mailapi.entities.OAuthLoginTokenResponse;
import de.elnonix.mailapi.entities.OAuthRefreshTokenBody;

import java.util.concurrent.locks.ReentrantLock;

import retrofit2.adapter.rxjava2.HttpException;

public class AndroidAccountAccessor implements AccountAccessor {

  private final OAuthService oAuthService;
  private final AccountManager accountManager;
  private final Account account;

  /**
   * Zero means the hash has not been computed yet; see hashCode().
   */
  private volatile int hashCode; // Effective Java: Lazy Initialization
  private final ReentrantLock mutex;

  AndroidAccountAccessor(AccountManager accountManager, Account account,
      OAuthService oAuthService) {
    this.accountManager = accountManager;
    this.account = account;
    this.oAuthService = oAuthService;
    this.mutex = new ReentrantLock();
  }

  @Override public String getUsername() {
    return account.name;
  }

  @Override public String getPassword() {
    return accountManager.getPassword(account);
  }

  @Override public void setPassword(String password) {
    accountManager.setPassword(account, password);
  }

  @Override public String getAccountType() {
    return account.type;
  }

  @Override public Optional<String> getCachedAuthorizationToken() {
    try {
      // Locking here makes a peek wait while another thread refreshes, so it reads the token that
      // refresh wrote.
      mutex.lock();

      // peekAuthToken only reads the cached value; an empty or missing token yields absent.
      String token = accountManager.peekAuthToken(account, "fn_Mail_API_Token");

      if (TextUtils.isEmpty(token)) {
        return Optional.absent();
      }

      return Optional.of(token);
    } catch (Exception e) {
      return Optional.absent();
    } finally {
      mutex.unlock();
    }
  }

  @Override public Optional<String> refreshAuthorizationToken() {
    try {
      mutex.lock();

      // The lookup returns null when no refresh token is stored or when it throws, and that null
      // routes to the credentials login below.
      String refreshToken = blockingGetRefreshToken();
      if (refreshToken != null) {
        OAuthRefreshTokenBody refreshTokenBody =
            new OAuthRefreshTokenBody(refreshToken, "refresh_token");

        // blockingFirst blocks the caller until the refresh call emits or fails; a failure lands
        // in the catch below.
        OAuthLoginTokenResponse loginTokenResponse =
            oAuthService.refreshToken(refreshTokenBody).blockingFirst();

        accountManager.setAuthToken(account, "fn_Mail_API_Token",
            loginTokenResponse.access_token);

        // Both tokens are stored, so the next refresh uses the newly issued refresh token.
        accountManager.setAuthToken(account, "fn_Mail_API_Refresh_Token",
            loginTokenResponse.refresh_token);

        return Optional.of(loginTokenResponse.access_token);
      }

      // there's no refresh token yet, so we fall back to username and password
      return loginWithCredentials();
    } catch (Exception e) {
      // Check the exception, if it's because of an error 401, use username and password to refresh
      // the token.
      boolean valid = true;

      // The exact class comparison matches only these two HttpException types and not their
      // subclasses; any other failure, including a non-401 status, returns absent without
      // retrying.
      if (e.getClass() == HttpException.class) {
        if (HttpException.class.cast(e).code() == 401) valid = false;
      } else if (e.getClass() == retrofit2.HttpException.class) {
        if (retrofit2.HttpException.class.cast(e).code() == 401) valid = false;
      }

      if (!valid) return loginWithCredentials();

      return Optional.absent();
    } finally {
      mutex.unlock();
    }
  }

  @Override public synchronized boolean isRefreshing() {
    // True while any thread holds the mutex inside getCachedAuthorizationToken or
    // refreshAuthorizationToken.
    return mutex.isLocked();
  }

  private Optional<String> loginWithCredentials() {
    try {
      // Performs a password grant with the stored password and uses the device manufacturer and
      // model as the device label; any failure yields absent.
      OAuthLoginTokenBody loginTokenBody =
          new OAuthLoginTokenBody(getUsername(), getPassword(),
              Build.MANUFACTURER + " " + Build.MODEL, "password", 2);

      OAuthLoginTokenResponse loginTokenResponse =
          oAuthService.fetchToken(loginTokenBody).blockingFirst();

      accountManager.setAuthToken(account, "fn_Mail_API_Token",
          loginTokenResponse.access_token);

      accountManager.setAuthToken(account, "fn_Mail_API_Refresh_Token",
          loginTokenResponse.refresh_token);

      return Optional.of(loginTokenResponse.access_token);
    } catch (Exception e) {
      return Optional.absent();
    }
  }

  @Override public void setAuthorizationToken(String authToken) {
    accountManager.setAuthToken(account, "fn_Mail_API_Token", authToken);
  }

  @Override public void setRefreshToken(String refreshToken) {
    accountManager.setAuthToken(account, "fn_Mail_API_Refresh_Token", refreshToken);
  }

  @Override public boolean canHandleAuthorizationType(String authTokenType) {
    return TextUtils.equals("fn_Mail_API_Token", authTokenType);
  }

  private String blockingGetRefreshToken() {
    try {
      return accountManager.blockingGetAuthToken(account, "fn_Mail_API_Refresh_Token", true);
    } catch (Exception e) {
      return null;
    }
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    // Accepts any AccountAccessor implementation and compares username and account type through
    // the interface.
    if (!(o instanceof AccountAccessor)) return false;

    AccountAccessor accountAccessor = AccountAccessor.class.cast(o);

    return TextUtils.equals(accountAccessor.getUsername(), getUsername())
        && TextUtils.equals(accountAccessor.getAccountType(), getAccountType());
  }

  @Override public int hashCode() {
    int hash = this.hashCode;
    // The hash is computed once and cached, and equal accessors get equal hashes because it uses
    // the same two fields that equals compares. If the hash works out to 0, it is recomputed on
    // each call.
    if (hash == 0) {
      hash = 17;
      hash = 31 * hash + getUsername().hashCode();
      hash = 31 * hash + getAccountType().hashCode();
      this.hashCode = hash;
    }

    return hash;
  }
}
