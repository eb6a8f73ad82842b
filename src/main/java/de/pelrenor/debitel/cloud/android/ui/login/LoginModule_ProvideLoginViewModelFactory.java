/*
 * Supplies LoginViewModel instances to Dagger by delegating to LoginModule.provideLoginViewModel.
 * The constructor only stores the module and seven providers, so no dependency is resolved until
 * get() runs. Each get() call pulls one value from every provider and passes them to the module
 * method in its parameter order. It returns whatever the module builds, so whether callers share
 * one view model depends on the module and the providers, not on this class.
 */
package de.pelrenor.debitel.cloud.android.ui.login;

import com.google.common.base.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.mailapi.security.AccountAccessor;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.utils.reset.Resetter;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginViewModelFactory implements Factory<LoginViewModel> {
  private final LoginModule module;

  private final Provider<AccountAccessorProvider> accountAccessorProvider;

  /**
   * Supplies the optional account whose password is being confirmed; an absent value puts the view
   * model into new-login mode.
   */
  private final Provider<Optional<AccountAccessor>> accountToConfirmProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<Resetter> resetterProvider;

  private final Provider<Tracker> trackerProvider;

  public LoginModule_ProvideLoginViewModelFactory(LoginModule module,
      Provider<AccountAccessorProvider> accountAccessorProvider,
      Provider<Optional<AccountAccessor>> accountToConfirmProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Resetter> resetterProvider,
      Provider<Tracker> trackerProvider) {
    this.module = module;
    this.accountAccessorProvider = accountAccessorProvider;
    this.accountToConfirmProvider = accountToConfirmProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.errorResolverProvider = errorResolverProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.resetterProvider = resetterProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public LoginViewModel get() {
    // The providers are queried in the order of the module method's parameters. If the module
    // returns null, Preconditions.checkNotNull throws a NullPointerException with the message
    // below instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.provideLoginViewModel(
            accountAccessorProvider.get(),
            accountToConfirmProvider.get(),
            oAuthServiceProvider.get(),
            errorResolverProvider.get(),
            observeSchedulerProvider.get(),
            resetterProvider.get(),
            trackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it creates a new factory on every call and does not
   * check its arguments.
   */
  public static LoginModule_ProvideLoginViewModelFactory create(LoginModule module,
      Provider<AccountAccessorProvider> accountAccessorProvider,
      Provider<Optional<AccountAccessor>> accountToConfirmProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Resetter> resetterProvider,
      Provider<Tracker> trackerProvider) {
    return new LoginModule_ProvideLoginViewModelFactory(module, accountAccessorProvider, accountToConfirmProvider, oAuthServiceProvider, errorResolverProvider, observeSchedulerProvider, resetterProvider, trackerProvider);
  }
}
