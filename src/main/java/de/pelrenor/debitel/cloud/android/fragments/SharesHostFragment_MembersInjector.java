/*
 * Fills the injectable field of SharesHostFragment by asking its provider for an AccountAccessor
 * on each injection, so the provider's own scope decides whether each call returns the same
 * instance.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import javax.inject.Provider;

public final class SharesHostFragment_MembersInjector
        implements MembersInjector<SharesHostFragment> {
    @Override
    public void injectMembers(final SharesHostFragment instance) {
        // provider.get() is called anew on every injectMembers call.
        injectAccountAccessor(instance, accountAccessorProvider.get());
    }

    /**
     * Static, so an instance can also be filled directly with a given accessor, without a
     * provider.
     */
    public static void injectAccountAccessor(final SharesHostFragment instance,
                                             final AccountAccessor accountAccessor) {
        instance.accountAccessor = accountAccessor;
    }

    private final Provider<AccountAccessor> accountAccessorProvider;

    public SharesHostFragment_MembersInjector(final Provider<AccountAccessor> accountAccessorProvider) {
        this.accountAccessorProvider = accountAccessorProvider;
    }

    /**
     * Factory that wraps the provider in a new injector; it keeps no state of its own.
     */
    public static MembersInjector<SharesHostFragment> create(
            final Provider<AccountAccessor> accountAccessorProvider) {
        return new SharesHostFragment_MembersInjector(accountAccessorProvider);
    }
}
