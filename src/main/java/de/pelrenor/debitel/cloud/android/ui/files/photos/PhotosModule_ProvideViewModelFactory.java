/*
 * Wraps PhotosModule's provider method as a Dagger Factory for FileListViewModel. It keeps the
 * module and one Provider per dependency. On each get call it pulls a value from every provider,
 * passes them to provideViewModel in parameter order and rejects a null result. Because
 * provideViewModel constructs a new PhotosViewModel, every get call yields a separate view model
 * instance.
 */
package de.pelrenor.debitel.cloud.android.ui.files.photos;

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

public final class PhotosModule_ProvideViewModelFactory implements Factory<FileListViewModel> {
  /**
   * Module whose provideViewModel is called on each get; PhotosModule holds no state of its own.
   */
  private final PhotosModule module;

  /**
   * Each Provider below is resolved inside get, not at construction, so a dependency's own scoping
   * decides whether repeated view models share an instance.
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
   * Only stores the references; nothing is resolved or checked here, so a null provider fails
   * later, when get dereferences it.
   */
  public PhotosModule_ProvideViewModelFactory(
      PhotosModule module,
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
    // Argument order must match provideViewModel's parameter list. If the module returned null,
    // checkNotNull throws a NullPointerException carrying the message below instead of handing
    // null to the caller.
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
   * Static entry point equivalent to the constructor, taking the same arguments in the same order.
   */
  public static PhotosModule_ProvideViewModelFactory create(
      PhotosModule module,
      Provider<MailApi> mailApiProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<CloudDatabase> databaseProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    return new PhotosModule_ProvideViewModelFactory(module, mailApiProvider, errorResolverProvider,
        observeSchedulerProvider, databaseProvider, preferencesProvider, entityConverterProvider,
        fileResourcesProvider, internetAvailableRelayProvider);
  }
}
