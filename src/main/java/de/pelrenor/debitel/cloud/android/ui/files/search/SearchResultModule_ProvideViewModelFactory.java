/*
 * Dagger Factory for FileListViewModel backed by SearchResultModule's provider method. It holds
 * the module, which carries the search query, and one Provider per remaining dependency. Each get
 * call resolves every provider, forwards the values in parameter order to provideViewModel and
 * rejects a null result. Callers therefore receive a new SearchResultViewModel per call, all
 * sharing the module's query.
 */
package de.pelrenor.debitel.cloud.android.ui.files.search;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.files.FileListViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SearchResultModule_ProvideViewModelFactory
    implements Factory<FileListViewModel> {
  /**
   * Source of the search query: every view model built by this factory uses the query this module
   * was constructed with.
   */
  private final SearchResultModule module;

  /**
   * Providers are only stored here and resolved in get, so each dependency's own scoping decides
   * whether successive view models share it.
   */
  private final Provider<MailApi> mailApiProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<CloudDatabase> databaseProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<EntityConverter<FileMetadata, File>> entityConverterProvider;

  private final Provider<FileResources> fileResourcesProvider;

  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  /**
   * Assigns references without checks; a null provider surfaces as a NullPointerException on the
   * first get.
   */
  public SearchResultModule_ProvideViewModelFactory(
      SearchResultModule module,
      Provider<MailApi> mailApiProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<CloudDatabase> databaseProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    this.module = module;
    this.mailApiProvider = mailApiProvider;
    this.errorResolverProvider = errorResolverProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.entityConverterProvider = entityConverterProvider;
    this.fileResourcesProvider = fileResourcesProvider;
    this.internetAvailableRelayProvider = internetAvailableRelayProvider;
  }

  @Override
  public FileListViewModel get() {
    // Each get calls every provider again, in the order provideViewModel declares its parameters.
    // A null return from the module becomes a NullPointerException with the message below rather
    // than being handed to the caller.
    return Preconditions.checkNotNull(
        module.provideViewModel(
            mailApiProvider.get(),
            errorResolverProvider.get(),
            observeSchedulerProvider.get(),
            databaseProvider.get(),
            preferencesProvider.get(),
            entityConverterProvider.get(),
            fileResourcesProvider.get(),
            internetAvailableRelayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation helper with the same arguments and order as the constructor.
   */
  public static SearchResultModule_ProvideViewModelFactory create(
      SearchResultModule module,
      Provider<MailApi> mailApiProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<CloudDatabase> databaseProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    return new SearchResultModule_ProvideViewModelFactory(module, mailApiProvider,
        errorResolverProvider, observeSchedulerProvider, databaseProvider, preferencesProvider,
        entityConverterProvider, fileResourcesProvider, internetAvailableRelayProvider);
  }
}
