/*
 * Builds the authenticator service's dependency graph on top of CloudApplicationComponent. The
 * builder takes that parent component and an optional module. initialize wraps four of the
 * parent's getters in Provider adapters and feeds them to the module's authenticator factory, and
 * inject writes the resulting authenticator into the service. The factory is wrapped in
 * DoubleCheck, so the first inject creates the authenticator and later calls reuse it for the life
 * of this component. Callers must go through builder(), set the parent component and call build()
 * before injecting.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import android.accounts.AbstractAccountAuthenticator;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.pelrenor.debitel.cloud.android.authenticator.AccountAuthenticatorService;
import de.pelrenor.debitel.cloud.android.authenticator.AccountAuthenticatorService_MembersInjector;
import de.pelrenor.debitel.cloud.android.dagger.modules.AuthenticatorServiceModule;
import de.pelrenor.debitel.cloud.android.dagger.modules.AuthenticatorServiceModule_GetAuthenticatorFactory;

import javax.inject.Provider;

public final class DaggerAuthenticatorServiceComponent implements AuthenticatorServiceComponent {
  /**
   * These adapters read from the parent component on every get call and cache nothing themselves.
   */
  private ApplicationContextProvider getApplicationContextProvider;

  private OAuthServiceProvider getOAuthServiceProvider;

  private AccountAccessorProviderProvider getAccountAccessorProvider;

  private ErrorResolverProvider getErrorResolverProvider;

  /**
   * Memoized by DoubleCheck, this holds one authenticator per component instance, created lazily
   * and thread-safely on the first get.
   */
  private Provider<AbstractAccountAuthenticator> getAuthenticatorProvider;

  private DaggerAuthenticatorServiceComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four adapters are created first because the factory receives them as arguments. None of
   * them calls the parent yet, so a parent getter that returns null or fails only shows up on the
   * first inject.
   */
  private void initialize(final Builder builder) {
    this.getApplicationContextProvider =
        new ApplicationContextProvider(builder.cloudApplicationComponent);
    this.getOAuthServiceProvider =
        new OAuthServiceProvider(builder.cloudApplicationComponent);
    this.getAccountAccessorProvider =
        new AccountAccessorProviderProvider(builder.cloudApplicationComponent);
    this.getErrorResolverProvider =
        new ErrorResolverProvider(builder.cloudApplicationComponent);
    this.getAuthenticatorProvider =
        DoubleCheck.provider(
            AuthenticatorServiceModule_GetAuthenticatorFactory.create(
                builder.authenticatorServiceModule,
                getApplicationContextProvider,
                getOAuthServiceProvider,
                getAccountAccessorProvider,
                getErrorResolverProvider));
  }

  @Override
  public void inject(AccountAuthenticatorService service) {
    injectAccountAuthenticatorService(service);
  }

  /**
   * Sets the service's authenticator through AccountAuthenticatorService_MembersInjector and
   * returns the same instance it received.
   */
  private AccountAuthenticatorService injectAccountAuthenticatorService(
      AccountAuthenticatorService instance) {
    AccountAuthenticatorService_MembersInjector.injectAuthenticator(
        instance, getAuthenticatorProvider.get());
    return instance;
  }

  public static final class Builder {
    private AuthenticatorServiceModule authenticatorServiceModule;

    private CloudApplicationComponent cloudApplicationComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a default instance. A missing parent component cannot be
     * created here, so build throws IllegalStateException naming that component's canonical class
     * name.
     */
    public AuthenticatorServiceComponent build() {
      if (authenticatorServiceModule == null) {
        this.authenticatorServiceModule = new AuthenticatorServiceModule();
      }
      if (cloudApplicationComponent == null) {
        throw new IllegalStateException(
            CloudApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthenticatorServiceComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException rather than letting build fall back to a
     * default module.
     */
    public Builder authenticatorServiceModule(AuthenticatorServiceModule authenticatorServiceModule) {
      this.authenticatorServiceModule = Preconditions.checkNotNull(authenticatorServiceModule);
      return this;
    }

    /**
     * Must be called before build; null is rejected here as well.
     */
    public Builder cloudApplicationComponent(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
      return this;
    }
  }

  /**
   * Wraps getApplicationContext so the factory can ask for a Context lazily. A null result throws
   * NullPointerException with the message below instead of passing null on.
   */
  private static class ApplicationContextProvider implements Provider<Context> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ApplicationContextProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getApplicationContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, applied to getOAuthService.
   */
  private static class OAuthServiceProvider implements Provider<OAuthService> {
    private final CloudApplicationComponent cloudApplicationComponent;

    OAuthServiceProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public OAuthService get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getOAuthService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, applied to getAccountAccessorProvider.
   */
  private static class AccountAccessorProviderProvider implements Provider<AccountAccessorProvider> {
    private final CloudApplicationComponent cloudApplicationComponent;

    AccountAccessorProviderProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public AccountAccessorProvider get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getAccountAccessorProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, applied to getErrorResolver.
   */
  private static class ErrorResolverProvider implements Provider<ErrorResolver> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ErrorResolverProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public ErrorResolver get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getErrorResolver(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
