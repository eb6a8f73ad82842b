/*
 * Supplies CustomerViewModel instances to Dagger by delegating to
 * MainModule.provideCustomerViewModel. The constructor only stores the module and six providers.
 * On each call, get() pulls one value from each provider and returns what the module builds. A
 * null result from the module becomes a NullPointerException with a fixed message instead of
 * reaching the injection site.
 */
package de.pelrenor.debitel.cloud.android.ui.main;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.ui.customer.CustomerViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MainModule_ProvideCustomerViewModelFactory implements Factory<CustomerViewModel> {
  private final MainModule module;

  private final Provider<MailApi> mailApiProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<FileResources> fileResourcesProvider;

  /**
   * Feeds the module's networkRelay parameter; the field and parameter names differ, but the type
   * and position match.
   */
  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  public MainModule_ProvideCustomerViewModelFactory(MainModule module,
      Provider<MailApi> mailApiProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    this.module = module;
    this.mailApiProvider = mailApiProvider;
    this.errorResolverProvider = errorResolverProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.preferencesProvider = preferencesProvider;
    this.fileResourcesProvider = fileResourcesProvider;
    this.internetAvailableRelayProvider = internetAvailableRelayProvider;
  }

  @Override
  public CustomerViewModel get() {
    // These get() calls follow the module method's parameters: mail API, error resolver,
    // scheduler, preferences, file resources, relay. The module then reorders them for the view
    // model constructor.
    return Preconditions.checkNotNull(
        module.provideCustomerViewModel(
            mailApiProvider.get(),
            errorResolverProvider.get(),
            observeSchedulerProvider.get(),
            preferencesProvider.get(),
            fileResourcesProvider.get(),
            internetAvailableRelayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it returns a new factory on each call.
   */
  public static MainModule_ProvideCustomerViewModelFactory create(MainModule module,
      Provider<MailApi> mailApiProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    return new MainModule_ProvideCustomerViewModelFactory(module, mailApiProvider, errorResolverProvider, observeSchedulerProvider, preferencesProvider, fileResourcesProvider, internetAvailableRelayProvider);
  }
}
