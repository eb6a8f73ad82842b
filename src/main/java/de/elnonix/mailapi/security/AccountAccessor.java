/*
 * Abstracts one stored account: its identity, its password and its auth tokens, with token lookup
 * from the cache, token refresh, and a flag for a refresh in progress.
 */
package de.elnonix.mailapi.security;

import com.google.common.base.Optional;

public interface AccountAccessor {

  boolean canHandleAuthorizationType(String authTokenType);

  String getAccountType();

  String getUsername();

  String getPassword();

  void setPassword(String password);

  Optional<String> getCachedAuthorizationToken();

  Optional<String> refreshAuthorizationToken();

  boolean isRefreshing();

  void setAuthorizationToken(String authToken);

  void setRefreshToken(String refreshToken);
}
