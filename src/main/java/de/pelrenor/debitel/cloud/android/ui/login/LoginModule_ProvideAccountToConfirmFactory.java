/*
 * Dagger factory wrapping LoginModule.provideAccountToConfirm. Each get() asks its provider for an
 * AccountAccessorProvider and reruns the lookup, with no caching of its own.
 */
package de.pelrenor.debitel.cloud.android.ui.login;

import com.google.common.base.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.security.AccountAccessor;
import de.elnonix.mailapi.security.AccountAccessorProvider;

import javax.inject.Provider;

public final class LoginModule_ProvideAccountToConfirmFactory
    implements Factory<Optional<AccountAccessor>> {
  private final LoginModule module;

  private final Provider<AccountAccessorProvider> accountAccessorProvider;

  public LoginModule_ProvideAccountToConfirmFactory(
      LoginModule module, Provider<AccountAccessorProvider> accountAccessorProvider) {
    this.module = module;
    this.accountAccessorProvider = accountAccessorProvider;
  }

  @Override
  public Optional<AccountAccessor> get() {
    // The module reports no match as Optional.absent, so a null here only occurs if
    // provideAccountToConfirm returns null directly, and it fails with this message.
    return Preconditions.checkNotNull(
        module.provideAccountToConfirm(accountAccessorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static LoginModule_ProvideAccountToConfirmFactory create(
      LoginModule module, Provider<AccountAccessorProvider> accountAccessorProvider) {
    return new LoginModule_ProvideAccountToConfirmFactory(module, accountAccessorProvider);
  }
}
