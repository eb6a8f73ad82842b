/*
 * Factory that connects SelectFolderModule.provideCustomerViewModel to the Dagger graph. It keeps
 * the module and one Provider per parameter. Each get() call pulls values from every provider,
 * hands them to the module method and rejects a null result. create is a static shortcut to the
 * constructor, so the component can build the factory once and call get() each time a
 * CustomerViewModel is injected.
 */
package de.pelrenor.debitel.cloud.android.ui.files.selectfolder;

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

public final class SelectFolderModule_ProvideCustomerViewModelFactory implements Factory<CustomerViewModel> {
  /**
   * Module instance whose provideCustomerViewModel does the actual construction.
   */
  private final SelectFolderModule module;

  private final Provider<MailApi> mailApiProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<FileResources> fileResourcesProvider;

  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  /**
   * Only stores the providers; none of them is queried until get().
   */
  public SelectFolderModule_ProvideCustomerViewModelFactory(SelectFolderModule module,
      Provider<MailApi> mailApiProvider, Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<CloudPreferences> preferencesProvider,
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
    // Providers are read in the module method's parameter order. A null from the module throws
    // NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideCustomerViewModel(mailApiProvider.get(), errorResolverProvider.get(), observeSchedulerProvider.get(), preferencesProvider.get(), fileResourcesProvider.get(), internetAvailableRelayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, taking the module and providers in identical order.
   */
  public static SelectFolderModule_ProvideCustomerViewModelFactory create(SelectFolderModule module,
      Provider<MailApi> mailApiProvider, Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<CloudPreferences> preferencesProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    return new SelectFolderModule_ProvideCustomerViewModelFactory(module, mailApiProvider, errorResolverProvider, observeSchedulerProvider, preferencesProvider, fileResourcesProvider, internetAvailableRelayProvider);
  }
}
