/*
 * Dagger module that supplies the login view model and, when a username was given at construction,
 * the already stored account matching that username. The lookup result is passed into
 * provideLoginViewModel as an Optional, together with the shared services taken from the graph.
 */
package de.pelrenor.debitel.cloud.android.ui.login;

import android.text.TextUtils;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import dagger.Provides;

import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.mailapi.security.AccountAccessor;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.utils.reset.Resetter;

import io.reactivex.Scheduler;

@dagger.Module
public class LoginModule {

    /**
     * May be null or empty; either one disables the account lookup.
     */
    private final String confirmCredentialsForUsername;

    public LoginModule(String confirmCredentialsForUsername) {
        this.confirmCredentialsForUsername = confirmCredentialsForUsername;
    }

    @Provides
    public Optional<AccountAccessor> provideAccountToConfirm(AccountAccessorProvider accountAccessorProvider) {
        if (TextUtils.isEmpty(confirmCredentialsForUsername)) {
            return Optional.absent();
        }

        // Returns the first available account whose username equals the given one, comparing in a
        // null-safe way. Iterables.find returns the null default when nothing matches, and
        // fromNullable turns that into absent. For example, with accounts b and a and username a,
        // the second account is returned. Duplicate usernames resolve to the first match.
        return Optional.fromNullable(
                Iterables.find(
                        accountAccessorProvider.getAvailableAccounts(),
                        new Predicate<AccountAccessor>() {
                            @Override
                            public boolean apply(AccountAccessor input) {
                                return TextUtils.equals(input.getUsername(), confirmCredentialsForUsername);
                            }
                        },
                        null
                )
        );
    }

    @Provides
    public LoginViewModel provideLoginViewModel(AccountAccessorProvider accountAccessorProvider,
                                                Optional<AccountAccessor> accountToConfirm,
                                                OAuthService oAuthService,
                                                ErrorResolver errorResolver,
                                                Scheduler observeScheduler,
                                                Resetter resetter,
                                                Tracker tracker) {
        // Plain pass-through that performs no checks on its dependencies.
        return new LoginViewModel(accountAccessorProvider, accountToConfirm, oAuthService, errorResolver, observeScheduler, resetter, tracker);
    }
}
