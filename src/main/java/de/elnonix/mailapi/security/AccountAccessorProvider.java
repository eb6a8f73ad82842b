package de.elnonix.mailapi.security;

import com.google.common.base.Optional;

import io.reactivex.Observable;

import java.util.List;

/**
 * Lists and adds accounts and tracks which account is currently selected.
 */
public interface AccountAccessorProvider {

  /**
   * Observes the currently selected account.
   *
   * Emits an absent optional when there's no selected account.
   */
  Observable<Optional<AccountAccessor>> getCurrentAccount();

  List<AccountAccessor> getAvailableAccounts();

  boolean addAccount(String username, String password, String authToken, String refreshToken,
      boolean makeCurrent);
}
