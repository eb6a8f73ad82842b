/*
 * Dagger factory for FolderContentModule.provideViewModel, exposing the result as
 * FileListViewModel. It keeps the module and eight providers, one per module parameter, resolves
 * all of them on each get() in the module's parameter order and passes them through. The module
 * then adds fileContext.folderId and constructs a FolderContentViewModel. No instance is cached,
 * so two get() calls give two view models that share whatever the providers return.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder;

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

public final class FolderContentModule_ProvideViewModelFactory implements Factory<FileListViewModel> {
  private final FolderContentModule module;

  private final Provider<MailApi> mailApiProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  /**
   * Fills the module's androidScheduler parameter, which FolderContentViewModel receives as its
   * observeScheduler.
   */
  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<CloudDatabase> databaseProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  /**
   * Here File is the local database entity imported from content.entities, not java.io.File, so
   * the converter maps FileMetadata to that entity.
   */
  private final Provider<EntityConverter<FileMetadata, File>> entityConverterProvider;

  private final Provider<FileResources> fileResourcesProvider;

  /**
   * Bound to the module's internetAvailableRelay parameter.
   */
  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  /**
   * The constructor only stores the providers, and nothing is resolved until get(), so a failing
   * provider only fails when a view model is requested.
   */
  public FolderContentModule_ProvideViewModelFactory(
      FolderContentModule module,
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

  /**
   * Resolves mailApi, errorResolver, scheduler, database, preferences, converter, resources and
   * relay in that order, matching the module's parameter list position by position.
   */
  @Override
  public FileListViewModel get() {  
    return Preconditions.checkNotNull(
        module.provideViewModel(mailApiProvider.get(), errorResolverProvider.get(), observeSchedulerProvider.get(), databaseProvider.get(), preferencesProvider.get(), entityConverterProvider.get(), fileResourcesProvider.get(), internetAvailableRelayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FolderContentModule_ProvideViewModelFactory create(
      FolderContentModule module,
      Provider<MailApi> mailApiProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<CloudDatabase> databaseProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    return new FolderContentModule_ProvideViewModelFactory(module, mailApiProvider, errorResolverProvider, observeSchedulerProvider, databaseProvider, preferencesProvider, entityConverterProvider, fileResourcesProvider, internetAvailableRelayProvider);
  }
}
