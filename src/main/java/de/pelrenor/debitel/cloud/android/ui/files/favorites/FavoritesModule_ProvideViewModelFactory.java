/*
 * Dagger factory that builds the favorites FileListViewModel on demand. It takes one instance from
 * each stored Provider and hands them to FavoritesModule.provideViewModel. The providers are
 * captured once, either directly or through the static create method, and none of them is read
 * until get is called. Each get call asks every provider again and, because the module constructs
 * a fresh FavoritesViewModel each time, returns a new view model. A null result from the module is
 * rejected with an exception instead of being returned.
 */
package de.pelrenor.debitel.cloud.android.ui.files.favorites;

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

public final class FavoritesModule_ProvideViewModelFactory implements Factory<FileListViewModel> {
  /**
   * Module instance whose provideViewModel method does the actual construction; get only gathers
   * its arguments.
   */
  private final FavoritesModule module;

  private final Provider<MailApi> mailApiProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  /**
   * The io and observe scheduler providers have the same type, so only their position in the
   * constructor keeps them apart; swapping the two arguments would still compile.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<CloudDatabase> databaseProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<EntityConverter<FileMetadata, File>> entityConverterProvider;

  private final Provider<FileResources> fileResourcesProvider;

  /**
   * Supplies the relay that the module passes on as the internet connection state relay.
   */
  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  /**
   * Only stores references, so no dependency is created or validated until get runs.
   */
  public FavoritesModule_ProvideViewModelFactory(
      FavoritesModule module,
      Provider<MailApi> mailApiProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<CloudDatabase> databaseProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    this.module = module;
    this.mailApiProvider = mailApiProvider;
    this.errorResolverProvider = errorResolverProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.entityConverterProvider = entityConverterProvider;
    this.fileResourcesProvider = fileResourcesProvider;
    this.internetAvailableRelayProvider = internetAvailableRelayProvider;
  }

  @Override
  public FileListViewModel get() {
    // Providers are read in the parameter order of provideViewModel; checkNotNull throws a
    // NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideViewModel(
            mailApiProvider.get(),
            errorResolverProvider.get(),
            ioSchedulerProvider.get(),
            observeSchedulerProvider.get(),
            databaseProvider.get(),
            preferencesProvider.get(),
            entityConverterProvider.get(),
            fileResourcesProvider.get(),
            internetAvailableRelayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that calls the constructor with the same arguments in the same order.
   */
  public static FavoritesModule_ProvideViewModelFactory create(
      FavoritesModule module,
      Provider<MailApi> mailApiProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<CloudDatabase> databaseProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    return new FavoritesModule_ProvideViewModelFactory(
        module,
        mailApiProvider,
        errorResolverProvider,
        ioSchedulerProvider,
        observeSchedulerProvider,
        databaseProvider,
        preferencesProvider,
        entityConverterProvider,
        fileResourcesProvider,
        internetAvailableRelayProvider);
  }
}
