/*
 * Implements account access on top of the Android AccountManager, treating the first account of
 * the type named by a string resource as the current one. Every lookup, user-data read or write
 * and removal queries that account again, so no account state is cached here. Clearing account
 * data hands the work to the injected Resetter on a background thread.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import bolts.Task;

import com.google.common.base.Optional;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.utils.reset.Resetter;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class AccountHelper implements AccountAccessor {

    private final AccountManager accountManager;
    private final Context context;
    private final Resetter resetter;

    public AccountHelper(Context context, Resetter resetter) {
        accountManager = AccountManager.get(context);
        this.context = context;
        this.resetter = resetter;
    }

    @Override
    public Optional<Account> getCurrentAccount() {
        // Queried again on each call; when several accounts of this type exist, the first element
        // of the returned array is used.
        Account[] accounts = getAccountManager().getAccountsByType(getAccountType());

        if (accounts.length > 0) {
            return Optional.of(accounts[0]);
        }

        return Optional.absent();
    }

    private AccountManager getAccountManager() {
        return accountManager;
    }

    @Override
    public Optional<String> getUserData(String key) {
        Optional<Account> account = getCurrentAccount();
        if (account.isPresent()) {
            // The manager yields null for an unset key, which becomes an absent Optional, so
            // absent means either no account or no value.
            return Optional.fromNullable(getAccountManager().getUserData(account.get(), key));
        } else {
            return Optional.absent();
        }
    }

    @Override
    public void setUserData(String key, String value) {
        Optional<Account> account = getCurrentAccount();
        if (account.isPresent()) {
            // Without a current account the write is silently skipped.
            getAccountManager().setUserData(account.get(), key, value);
        }
    }

    @Override
    public boolean hasAccount() {
        return getCurrentAccount().isPresent();
    }

    public String getAccountType() {
        return context.getString(R.string.account_type);
    }

    @Override
    public AccountManagerFuture<Boolean> removeCurrentAccountAsync() {
        Optional<Account> accountOptional = getCurrentAccount();

        // The removal is started with no callback and no handler, so callers learn the result only
        // through the returned future.
        if (accountOptional.isPresent()) {
            //noinspection deprecation
            return accountManager.removeAccount(accountOptional.get(), null, null);
        }

        // no account to remove: report an already completed, successful removal
        return new AccountManagerFuture<Boolean>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public Boolean getResult() throws OperationCanceledException, IOException, AuthenticatorException {
                return true;
            }

            @Override
            public Boolean getResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
                return true;
            }
        };
    }

    public void clearSettingsAndDatabase() {
        resetter.reset();
    }

    @Override
    public void clearAccountDataAsync() {
        // The reset runs on a Bolts background executor, and the returned Task is not kept, so
        // callers can neither wait for the reset nor see its exceptions.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                clearSettingsAndDatabase();
                return null;
            }
        });
    }
}
