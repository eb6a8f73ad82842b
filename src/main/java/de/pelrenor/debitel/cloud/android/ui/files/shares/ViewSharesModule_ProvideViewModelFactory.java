/*
 * Adapts ViewSharesModule.provideViewModel to Dagger's Factory interface for the shares overview
 * list. It keeps the module and eight providers, one per method parameter, and get resolves them
 * all before delegating. The module always builds a new ViewSharesViewModel, so each get returns a
 * fresh instance typed as FileListViewModel. A null result is rejected with an exception.
 */
package de.pelrenor.debitel.cloud.android.ui.files.shares;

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

public final class ViewSharesModule_ProvideViewModelFactory implements Factory<FileListViewModel> {
  /**
   * The module carries no configuration, so the concrete type returned never varies.
   */
  private final ViewSharesModule module;

  private final Provider<MailApi> mailApiProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<CloudDatabase> databaseProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<EntityConverter<FileMetadata, File>> entityConverterProvider;

  private final Provider<FileResources> fileResourcesProvider;

  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  /**
   * Stores the providers only. None is called until get runs.
   */
  public ViewSharesModule_ProvideViewModelFactory(ViewSharesModule module,
      Provider<MailApi> mailApiProvider, Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<CloudDatabase> databaseProvider,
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
   * The providers are called in provideViewModel's parameter order on every get, and a change to
   * that signature must be mirrored here. Preconditions.checkNotNull throws a NullPointerException
   * with the quoted message on a null result.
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
   * Static counterpart of the constructor that returns a new factory per call, with arguments in
   * the constructor's order.
   */
  public static ViewSharesModule_ProvideViewModelFactory create(ViewSharesModule module,
      Provider<MailApi> mailApiProvider, Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<CloudDatabase> databaseProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    return new ViewSharesModule_ProvideViewModelFactory(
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
