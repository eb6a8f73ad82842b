/*
 * Adapts ViewSharesModule.provideAdministerSharesViewModel to Dagger's Factory interface. The
 * module and nine providers are captured through the constructor or the static create method. Each
 * get call asks every provider for a value and passes the results, in the method's parameter
 * order, to the module. The module constructs a new administration view model each time and no
 * instance is kept, so repeated get calls return distinct objects. A null from the module is
 * rejected with an exception.
 */
package de.pelrenor.debitel.cloud.android.ui.files.shares;

import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.files.shares.administer.AdministerSharesViewModel;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;

import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Provider;

public final class ViewSharesModule_ProvideAdministerSharesViewModelFactory implements Factory<AdministerSharesViewModel> {
  /**
   * The module holds no state, so every get ends in the same construction with whatever the
   * providers currently supply.
   */
  private final ViewSharesModule module;

  private final Provider<MailApi> mailApiProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<CloudDatabase> databaseProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<ShareResources> shareResourcesProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  private final Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> privateShareConverterProvider;

  private final Provider<EntityConverter<FileMetadata, File>> fileMetadataConverterProvider;

  /**
   * Captures the providers without calling them, which defers all resolution to get.
   */
  public ViewSharesModule_ProvideAdministerSharesViewModelFactory(ViewSharesModule module,
      Provider<MailApi> mailApiProvider,
      Provider<CloudPreferences> preferencesProvider, Provider<CloudDatabase> databaseProvider,
      Provider<ErrorResolver> errorResolverProvider, Provider<ShareResources> shareResourcesProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
      Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> privateShareConverterProvider,
      Provider<EntityConverter<FileMetadata, File>> fileMetadataConverterProvider) {
    this.module = module;
    this.mailApiProvider = mailApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
    this.errorResolverProvider = errorResolverProvider;
    this.shareResourcesProvider = shareResourcesProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.internetAvailableRelayProvider = internetAvailableRelayProvider;
    this.privateShareConverterProvider = privateShareConverterProvider;
    this.fileMetadataConverterProvider = fileMetadataConverterProvider;
  }

  /**
   * All providers are invoked on every call, in the order written, before delegation.
   * Preconditions.checkNotNull throws a NullPointerException carrying the quoted message if the
   * module ever returns null. Otherwise the view model passes through untouched.
   */
  @Override
  public AdministerSharesViewModel get() {
    return Preconditions.checkNotNull(
        module.provideAdministerSharesViewModel(
            mailApiProvider.get(),
            preferencesProvider.get(),
            databaseProvider.get(),
            errorResolverProvider.get(),
            shareResourcesProvider.get(),
            observeSchedulerProvider.get(),
            internetAvailableRelayProvider.get(),
            privateShareConverterProvider.get(), 
            fileMetadataConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that creates a new factory each time. The arguments
   * follow the constructor's positional order.
   */
  public static ViewSharesModule_ProvideAdministerSharesViewModelFactory create(ViewSharesModule module,
      Provider<MailApi> mailApiProvider,
      Provider<CloudPreferences> preferencesProvider, Provider<CloudDatabase> databaseProvider,
      Provider<ErrorResolver> errorResolverProvider, Provider<ShareResources> shareResourcesProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
      Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> privateShareConverterProvider,
      Provider<EntityConverter<FileMetadata, File>> fileMetadataConverterProvider) {
    return new ViewSharesModule_ProvideAdministerSharesViewModelFactory(
        module, 
        mailApiProvider,
        preferencesProvider,
        databaseProvider,
        errorResolverProvider,
        shareResourcesProvider,
        observeSchedulerProvider,
        internetAvailableRelayProvider,
        privateShareConverterProvider, 
        fileMetadataConverterProvider);
  }
}
