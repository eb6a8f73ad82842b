/*
 * Implementation of LoginComponent that assembles a LoginViewModel for LoginActivity. A Builder
 * must receive both a LoginModule and a CloudApplicationComponent. initialize then wires providers
 * that fetch shared services from the application component on every request, plus two memoizing
 * providers: one for the account to confirm and one for the view model. inject hands the activity
 * the memoized view model and a helper read from the application component, checking each for
 * null.
 */
package de.pelrenor.debitel.cloud.android.ui.login;

import com.google.common.base.Optional;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.mailapi.security.AccountAccessor;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.pelrenor.debitel.cloud.android.activities.LoginActivity;
import de.pelrenor.debitel.cloud.android.activities.LoginActivity_MembersInjector;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.utils.reset.Resetter;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private CloudApplicationComponent cloudApplicationComponent;

  /**
   * Memoized through DoubleCheck, so the account lookup runs at most once per component.
   */
  private Provider<Optional<AccountAccessor>> provideAccountToConfirmProvider;

  private AccountAccessorProviderProvider accountAccessorProviderProvider;

  private OAuthServiceProvider oAuthServiceProvider;

  private ErrorResolverProvider errorResolverProvider;

  private ObserveSchedulerProvider observeSchedulerProvider;

  private ResetterProvider resetterProvider;

  private TrackerProvider trackerProvider;

  /**
   * Also memoized, so every inject on this component receives the same LoginViewModel instance.
   */
  private Provider<LoginViewModel> provideLoginViewModelProvider;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The returned builder must receive both inputs before build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Created first because the account-to-confirm factory below depends on it.
    this.accountAccessorProviderProvider =
        new AccountAccessorProviderProvider(builder.cloudApplicationComponent);

    // DoubleCheck wraps the factory so the account list is searched once, on the first get(), and
    // the result is reused by the view model provider.
    this.provideAccountToConfirmProvider =
        DoubleCheck.provider(
            LoginModule_ProvideAccountToConfirmFactory.create(
                builder.loginModule, accountAccessorProviderProvider));

    // Each of these adapters holds the application component and defers its lookup until get(), so
    // no shared service is fetched during initialize.
    this.oAuthServiceProvider = new OAuthServiceProvider(builder.cloudApplicationComponent);

    this.errorResolverProvider = new ErrorResolverProvider(builder.cloudApplicationComponent);

    this.observeSchedulerProvider = new ObserveSchedulerProvider(builder.cloudApplicationComponent);

    this.resetterProvider = new ResetterProvider(builder.cloudApplicationComponent);

    this.trackerProvider = new TrackerProvider(builder.cloudApplicationComponent);

    // Built last because it consumes every provider above. Its first get() also triggers the
    // account lookup if that has not happened yet.
    this.provideLoginViewModelProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginViewModelFactory.create(
                builder.loginModule,
                accountAccessorProviderProvider,
                provideAccountToConfirmProvider,
                oAuthServiceProvider,
                errorResolverProvider,
                observeSchedulerProvider,
                resetterProvider,
                trackerProvider));

    // Kept only for injectLoginActivity, which reads the helper directly instead of through a
    // provider.
    this.cloudApplicationComponent = builder.cloudApplicationComponent;
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  /**
   * Sets the view model first, then the helper. Unlike the view model, the helper is requested
   * anew on each injection.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectViewModel(instance, provideLoginViewModelProvider.get());
    LoginActivity_MembersInjector.injectAppCenterHelper(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAppCenterHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects both required inputs. The setters reject null immediately, and build rejects any
   * input that was never set.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private CloudApplicationComponent cloudApplicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing input, checking the module before the
     * application component.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(
            LoginModule.class.getCanonicalName() + " must be set");
      }
      if (cloudApplicationComponent == null) {
        throw new IllegalStateException(
            CloudApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * Calling a setter twice keeps the last value.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder cloudApplicationComponent(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
      return this;
    }
  }

  /**
   * Forwards each get() to the application component without caching and fails if the result is
   * null. The provider classes below follow the same pattern, each for its own getter.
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
   * Same delegation, for the error resolver.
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

  /**
   * Same delegation, for the observe scheduler.
   */
  private static class ObserveSchedulerProvider implements Provider<Scheduler> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ObserveSchedulerProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getObserveScheduler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same delegation, for the OAuth service.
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
   * Same delegation, for the resetter.
   */
  private static class ResetterProvider implements Provider<Resetter> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ResetterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Resetter get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getResetter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same delegation, for the tracker.
   */
  private static class TrackerProvider implements Provider<Tracker> {
    private final CloudApplicationComponent cloudApplicationComponent;

    TrackerProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
