/*
 * Dagger factory for PersonalDataViewModel that holds one Provider for each parameter of the
 * module's provideViewModel. All eight are resolved only when get is called. Each get asks every
 * provider again, so unscoped dependencies can produce new objects on every call. A null returned
 * by the module raises a NullPointerException with the stated message. create is a static
 * equivalent of the constructor and takes its arguments in the same order.
 */
package de.pelrenor.debitel.cloud.android.ui.data;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PersonalDataModule_ProvideViewModelFactory
    implements Factory<PersonalDataViewModel> {
  private final PersonalDataModule module;

  private final Provider<MailApi> apiProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<PersonalDataResources> personalDataResourcesProvider;

  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  private final Provider<AccountAccessorProvider> accountAccessorProvider;

  private final Provider<Relay<String>> profilePictureCacheSignatureProvider;

  /**
   * The argument order follows provideViewModel's parameter list, not the view model constructor.
   * The module itself reorders preferences and errorResolver when it builds the view model.
   */
  public PersonalDataModule_ProvideViewModelFactory(
      PersonalDataModule module,
      Provider<MailApi> apiProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<PersonalDataResources> personalDataResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
      Provider<AccountAccessorProvider> accountAccessorProvider,
      Provider<Relay<String>> profilePictureCacheSignatureProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.errorResolverProvider = errorResolverProvider;
    this.preferencesProvider = preferencesProvider;
    this.personalDataResourcesProvider = personalDataResourcesProvider;
    this.internetAvailableRelayProvider = internetAvailableRelayProvider;
    this.accountAccessorProvider = accountAccessorProvider;
    this.profilePictureCacheSignatureProvider = profilePictureCacheSignatureProvider;
  }

  @Override
  public PersonalDataViewModel get() {
    // Java evaluates arguments left to right, so the providers are resolved in the module's
    // parameter order. Any provider with side effects therefore runs in that sequence.
    return Preconditions.checkNotNull(
        module.provideViewModel(
            apiProvider.get(),
            observeSchedulerProvider.get(),
            errorResolverProvider.get(),
            preferencesProvider.get(),
            personalDataResourcesProvider.get(),
            internetAvailableRelayProvider.get(),
            accountAccessorProvider.get(),
            profilePictureCacheSignatureProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each provider parameter has a distinct type, so passing the arguments in the wrong order fails
   * to compile instead of wiring the wrong dependency.
   */
  public static PersonalDataModule_ProvideViewModelFactory create(
      PersonalDataModule module,
      Provider<MailApi> apiProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<PersonalDataResources> personalDataResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
      Provider<AccountAccessorProvider> accountAccessorProvider,
      Provider<Relay<String>> profilePictureCacheSignatureProvider) {
    return new PersonalDataModule_ProvideViewModelFactory(
        module,
        apiProvider,
        observeSchedulerProvider,
        errorResolverProvider,
        preferencesProvider,
        personalDataResourcesProvider,
        internetAvailableRelayProvider,
        accountAccessorProvider,
        profilePictureCacheSignatureProvider);
  }
}
