/*
 * Dagger factory that exposes FileTypeModule.provideViewModel as a Provider. It stores the module
 * and one provider per parameter. On each get() it pulls a value from every provider in parameter
 * order, calls the module and rejects a null result. Nothing is cached here, so each get() yields
 * a separate view model unless the caller wraps the factory in a memoizing provider.
 */
package de.pelrenor.debitel.cloud.android.ui.files.type;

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

public final class FileTypeModule_ProvideViewModelFactory implements Factory<FileListViewModel> {
  /**
   * Source of the file type; its provideViewModel does the actual construction.
   */
  private final FileTypeModule module;

  /**
   * This field and the provider fields after it are asked for a value once per get() call, not at
   * construction.
   */
  private final Provider<MailApi> mailApiProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<CloudDatabase> databaseProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<EntityConverter<FileMetadata, File>> entityConverterProvider;

  private final Provider<FileResources> fileResourcesProvider;

  /**
   * Feeds the view model's internetAvailableRelay parameter.
   */
  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  /**
   * Only stores its arguments. No provider is queried until get() runs, so dependencies are
   * resolved lazily.
   */
  public FileTypeModule_ProvideViewModelFactory(
      FileTypeModule module,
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
   * The eight provider values feed the module's eight parameters by position. Because every
   * parameter type here differs, swapping two of them would be a type error rather than a silent
   * mix-up. A null from provideViewModel fails at this point with the given message instead of
   * surfacing later.
   */
  @Override
  public FileListViewModel get() {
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
   * Same as calling the constructor with the same arguments, offered as a static creation method.
   */
  public static FileTypeModule_ProvideViewModelFactory create(
      FileTypeModule module,
      Provider<MailApi> mailApiProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<CloudDatabase> databaseProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    return new FileTypeModule_ProvideViewModelFactory(
        module,
        mailApiProvider,
        errorResolverProvider,
        observeSchedulerProvider,
        databaseProvider,
        preferencesProvider,
        entityConverterProvider,
        fileResourcesProvider,
        internetAvailableRelayProvider);
  }
}
