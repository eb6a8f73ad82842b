/*
 * Declares operations on the current account: a presence check, lookup, per-key user data, and
 * asynchronous removal or clearing of its data.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.accounts.Account;
import android.accounts.AccountManagerFuture;

import com.google.common.base.Optional;

@Deprecated
public interface AccountAccessor {

    boolean hasAccount();

    Optional<Account> getCurrentAccount();

    Optional<String> getUserData(String key);

    void setUserData(String key, String value);

    AccountManagerFuture<Boolean> removeCurrentAccountAsync();

    void clearAccountDataAsync();
}
