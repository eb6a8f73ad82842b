/*
 * Supplies MailAuthenticator by calling MailApiModule.provideAuthenticator. Each get() fetches the
 * AccountAccessorProvider from its provider and calls the module again; this class keeps no
 * instance.
 */
package de.elnonix.mailapi.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailAuthenticator;
import de.elnonix.mailapi.security.AccountAccessorProvider;

import javax.inject.Provider;

public final class MailApiModule_ProvideAuthenticatorFactory
    implements Factory<MailAuthenticator> {
  private final MailApiModule module;

  private final Provider<AccountAccessorProvider> accountAccessorProvider;

  public MailApiModule_ProvideAuthenticatorFactory(
      MailApiModule module, Provider<AccountAccessorProvider> accountAccessorProvider) {
    this.module = module;
    this.accountAccessorProvider = accountAccessorProvider;
  }

  @Override
  public MailAuthenticator get() {
    // A null result throws NullPointerException with the message below instead of reaching
    // dependents.
    return Preconditions.checkNotNull(
        module.provideAuthenticator(accountAccessorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; it adds no caching or validation.
   */
  public static Factory<MailAuthenticator> create(
      MailApiModule module, Provider<AccountAccessorProvider> accountAccessorProvider) {
    return new MailApiModule_ProvideAuthenticatorFactory(module, accountAccessorProvider);
  }
}
