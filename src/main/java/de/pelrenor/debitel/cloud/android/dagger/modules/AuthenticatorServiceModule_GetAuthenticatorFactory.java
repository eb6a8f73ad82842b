/*
 * Dagger factory that lazily builds the AbstractAccountAuthenticator by resolving four providers
 * and handing their values to AuthenticatorServiceModule.getAuthenticator. The constructor and
 * create() only keep references. Each get() call resolves every provider afresh and returns
 * whatever new authenticator the module builds.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.accounts.AbstractAccountAuthenticator;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.mailapi.security.AccountAccessorProvider;

import javax.inject.Provider;

public final class AuthenticatorServiceModule_GetAuthenticatorFactory implements Factory<AbstractAccountAuthenticator> {
  private final AuthenticatorServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  /**
   * The field name matches the injected type AccountAccessorProvider. It holds a javax Provider of
   * that type, not the accessor provider itself.
   */
  private final Provider<AccountAccessorProvider> accountAccessorProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  public AuthenticatorServiceModule_GetAuthenticatorFactory(
      AuthenticatorServiceModule module,
      Provider<Context> contextProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<AccountAccessorProvider> accountAccessorProvider,
      Provider<ErrorResolver> errorResolverProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.accountAccessorProvider = accountAccessorProvider;
    this.errorResolverProvider = errorResolverProvider;
  }

  @Override
  public AbstractAccountAuthenticator get() {
    // Provider values are fetched in the order of the module method's parameters. A null
    // authenticator triggers a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getAuthenticator(
          contextProvider.get(),
          oAuthServiceProvider.get(),
          accountAccessorProvider.get(),
          errorResolverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method, equivalent to the constructor.
   */
  public static AuthenticatorServiceModule_GetAuthenticatorFactory create(
      AuthenticatorServiceModule module,
      Provider<Context> contextProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<AccountAccessorProvider> accountAccessorProvider,
      Provider<ErrorResolver> errorResolverProvider) {
    return new AuthenticatorServiceModule_GetAuthenticatorFactory(
        module,
        contextProvider,
        oAuthServiceProvider,
        accountAccessorProvider,
        errorResolverProvider);
  }
}
