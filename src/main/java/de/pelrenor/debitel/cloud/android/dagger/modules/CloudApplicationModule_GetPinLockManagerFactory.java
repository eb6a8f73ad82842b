/*
 * Supplies PinLockManager to the injector. Each get() fetches a Context and an AccountAccessor
 * from their providers and passes both to CloudApplicationModule.getPinLockManager. Because the
 * AccountAccessor itself depends on the Resetter, building the pin lock manager can pull in the
 * whole account-reset chain.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.pinlock.PinLockManager;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import javax.inject.Provider;

/**
 * Keeps no instance; each get() builds through the module unless wrapped by a caching provider.
 */
public final class CloudApplicationModule_GetPinLockManagerFactory
    implements Factory<PinLockManager> {
  private final CloudApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AccountAccessor> accountAccessorProvider;

  public CloudApplicationModule_GetPinLockManagerFactory(
      CloudApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AccountAccessor> accountAccessorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountAccessorProvider = accountAccessorProvider;
  }

  @Override
  public PinLockManager get() {
    // The Context is resolved first, then the accessor. A null result is turned into a
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.getPinLockManager(contextProvider.get(), accountAccessorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, with the Context provider preceding the accessor
   * provider.
   */
  public static CloudApplicationModule_GetPinLockManagerFactory create(
      CloudApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AccountAccessor> accountAccessorProvider) {
    return new CloudApplicationModule_GetPinLockManagerFactory(
        module, contextProvider, accountAccessorProvider);
  }
}
