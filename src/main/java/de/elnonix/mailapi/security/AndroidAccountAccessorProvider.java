/*
 * Builds AndroidAccountAccessor instances for AccountManager accounts of one configured type and
 * tracks which one is selected. The selected username is persisted in SharedPreferences under
 * selectedUsername, and a BehaviorRelay replays the current selection to each subscriber. At
 * construction the stored username is looked up; if it matches no account, the first account of
 * the type becomes selected and is saved. Adding an account with makeCurrent updates both the
 * preference and the relay.
 */
package de.elnonix.mailapi.security;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import de.elnonix.mailapi.OAuthService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Provides access to {@link AccountAccessor}.
 */
public class AndroidAccountAccessorProvider implements AccountAccessorProvider {

  private final AccountManager accountManager;
  private final String accountType;
  private final OAuthService oAuthService;
  /**
   * Created with a default value, possibly absent, so each new subscriber gets the current
   * selection immediately.
   */
  private final Relay<Optional<AccountAccessor>> selectedAccountRelay;
  private final SharedPreferences preferences;

  public AndroidAccountAccessorProvider(AccountManager accountManager, String accountType,
      SharedPreferences preferences, OAuthService oAuthService) {

    this.accountManager = accountManager;
    this.accountType = accountType;
    this.preferences = preferences;
    this.oAuthService = oAuthService;
    // The account lookup runs during construction, so the preference may be written before any
    // subscriber exists.
    this.selectedAccountRelay =
        BehaviorRelay.<Optional<AccountAccessor>>createDefault(getSelectedOrDefaultAccountAccessor());
  }

  @Override public Observable<Optional<AccountAccessor>> getCurrentAccount() {
    return selectedAccountRelay;
  }

  @Override public List<AccountAccessor> getAvailableAccounts() {
    List<Account> allAccounts = getAccounts();
    // Each call creates fresh accessor objects; these compare equal to earlier ones by username
    // and type.
    List<AccountAccessor> result = new ArrayList<>(allAccounts.size());

    for (Account account : allAccounts) {
      result.add(new AndroidAccountAccessor(accountManager, account, oAuthService));
    }

    return result;
  }

  @Override
  public boolean addAccount(String username, String password, String authToken, String refreshToken, boolean makeCurrent) {
    Account account = new Account(username, accountType);

    // addAccountExplicitly returns false when the account can't be added, for example if it
    // already exists; tokens and selection are then left alone.
    boolean success = accountManager.addAccountExplicitly(account, password, null);
    if (success) {
      // The account is looked up again by username to build its accessor, and tokens are stored
      // only if that lookup finds it.
      Optional<AccountAccessor> accountAccessor = findAccountAccessor(username);
      setAuthorizationToken(accountAccessor, authToken);
      setRefreshToken(accountAccessor, refreshToken);

      if (accountAccessor.isPresent() && makeCurrent) {
        switchAccount(accountAccessor);
      }

      return accountAccessor.isPresent();
    }

    return false;
  }

  private void setAuthorizationToken(Optional<AccountAccessor> accountAccessor, String authToken) {
    if (accountAccessor.isPresent()) {
      AccountAccessor accountAccessorToSet = accountAccessor.get();
      accountAccessorToSet.setAuthorizationToken(authToken);
    }
  }

  private void setRefreshToken(Optional<AccountAccessor> accountAccessor, String refreshToken) {
    if (accountAccessor.isPresent()) {
      accountAccessor.get().setRefreshToken(refreshToken);
    }
  }

  private Optional<AccountAccessor> getDefaultAccountAccessor() {
    List<Account> accounts = getAccounts();
    // The first account in AccountManager's order serves as the default; if there are no accounts,
    // the result is absent.
    Account defaultAccount = Iterables.getFirst(accounts, null);

    return tryToCreateAccountAccessor(defaultAccount);
  }

  private Optional<Account> findAccount(final String username) {
    // Iterables.find with a null default returns null instead of throwing when nothing matches,
    // and fromNullable turns that null into absent.
    return Optional.fromNullable(Iterables.find(getAccounts(), new Predicate<Account>() {
      @Override public boolean apply(Account account) {
        return TextUtils.equals(account.name, username) && TextUtils.equals(account.type,
            accountType);
      }
    }, null));
  }

  private Optional<AccountAccessor> findAccountAccessor(String username) {
    Optional<Account> account = findAccount(username);

    if (account.isPresent()) {
      return Optional.<AccountAccessor>of(
          new AndroidAccountAccessor(accountManager, account.get(), oAuthService));
    }

    return Optional.absent();
  }

  private List<Account> getAccounts() {
    return Arrays.asList(accountManager.getAccountsByType(accountType));
  }

  private Optional<AccountAccessor> tryToCreateAccountAccessor(Account account) {
    if (account == null) {
      return Optional.absent();
    }

    return Optional.<AccountAccessor>of(
        new AndroidAccountAccessor(accountManager, account, oAuthService));
  }

  private void switchAccount(Optional<AccountAccessor> accountAccessor) {
    if (accountAccessor.isPresent()) {
      setSelectedUsername(accountAccessor.get().getUsername());
    } else {
      setSelectedUsername(null);
    }

    // The preference is written before the relay emits, so subscribers that react to the new
    // account read a matching stored username.
    selectedAccountRelay.accept(accountAccessor);
  }

  private Optional<AccountAccessor> getSelectedOrDefaultAccountAccessor() {
    String selectedUsername = getSelectedUsername();
    // When the stored username matches no account of this type, the first account becomes the
    // selection and is saved.
    Optional<AccountAccessor> selectedAccountAccessor = findAccountAccessor(selectedUsername);

    if (selectedAccountAccessor.isPresent()) {
      return selectedAccountAccessor;
    }

    Optional<AccountAccessor> defaultAccountAccessor = getDefaultAccountAccessor();
    tryToSetSelectedUsername(defaultAccountAccessor);

    return defaultAccountAccessor;
  }

  private void tryToSetSelectedUsername(Optional<AccountAccessor> accountAccessor) {
    if (accountAccessor.isPresent()) {
      setSelectedUsername(accountAccessor.get().getUsername());
    }
  }

  private String getSelectedUsername() {
    return preferences.getString("selectedUsername", "");
  }

  private void setSelectedUsername(String username) {
    // apply() updates the in-memory preferences at once and writes to disk asynchronously; passing
    // null removes the key.
    preferences.edit().putString("selectedUsername", username).apply();
  }
}
