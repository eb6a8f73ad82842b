/*
 * Dagger factory for FolderContentModule.provideFileImporterViewModel. It holds the module and
 * seven providers, one per module parameter, and on each get() resolves them all in the module's
 * parameter order before delegating to it. The static create only forwards to the constructor.
 * Because the module builds with new, each get() returns a separate FileImporterViewModel, and
 * fileImporterProvider is asked again for an importer each time.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.content.importer.FileImporter;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.fileimport.CloudImportResult;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;
import de.pelrenor.debitel.cloud.android.ui.files.fileimport.FileImporterViewModel;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FolderContentModule_ProvideFileImporterViewModelFactory implements Factory<FileImporterViewModel> {
  private final FolderContentModule module;

  private final Provider<ErrorResolver> errorResolverProvider;

  /**
   * Passed as the module's androidScheduler argument; the names differ, so its position in the
   * get() call, not its name, decides which scheduler goes where.
   */
  private final Provider<Scheduler> observeSchedulerProvider;

  /**
   * Passed as the module's ioScheduler argument, directly after observeSchedulerProvider.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<FileResources> fileResourcesProvider;

  /**
   * Bound to the module's internetAvailableRelay parameter.
   */
  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  private final Provider<FileImporter<CloudImportResult>> fileImporterProvider;

  public FolderContentModule_ProvideFileImporterViewModelFactory(
      FolderContentModule module,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
      Provider<FileImporter<CloudImportResult>> fileImporterProvider) {
    this.module = module;
    this.errorResolverProvider = errorResolverProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.preferencesProvider = preferencesProvider;
    this.fileResourcesProvider = fileResourcesProvider;
    this.internetAvailableRelayProvider = internetAvailableRelayProvider;
    this.fileImporterProvider = fileImporterProvider;
  }

  /**
   * Providers are resolved left to right in the order errorResolver, androidScheduler,
   * ioScheduler, cloudPreferences, fileResources, internetAvailableRelay, fileImporter. Swapping
   * the two Scheduler providers would still compile, because both have the same type.
   */
  @Override
  public FileImporterViewModel get() {  
    return Preconditions.checkNotNull(
        module.provideFileImporterViewModel(errorResolverProvider.get(), observeSchedulerProvider.get(), subscribeSchedulerProvider.get(), preferencesProvider.get(), fileResourcesProvider.get(), internetAvailableRelayProvider.get(), fileImporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FolderContentModule_ProvideFileImporterViewModelFactory create(
      FolderContentModule module,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
      Provider<FileImporter<CloudImportResult>> fileImporterProvider) {
    return new FolderContentModule_ProvideFileImporterViewModelFactory(module, errorResolverProvider, observeSchedulerProvider, subscribeSchedulerProvider, preferencesProvider, fileResourcesProvider, internetAvailableRelayProvider, fileImporterProvider);
  }
}
