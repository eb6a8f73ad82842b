/*
 * Adapts SharesModule.provideViewModel to Dagger's Factory interface for the share file list. It
 * holds the module plus eleven providers, one per parameter of that method, and get resolves all
 * of them before delegating. The module picks the private or public share view model from the
 * share type it was built with, so one factory class serves both kinds while only forwarding
 * values itself. Each get produces a new view model, and a null result is rejected with an
 * exception.
 */
package de.pelrenor.debitel.cloud.android.ui.files.shares;

import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.entities.ShareOwner;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.files.FileListViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;

import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Provider;

public final class SharesModule_ProvideViewModelFactory implements Factory<FileListViewModel> {
  /**
   * Carries the shareType chosen when the module was constructed, which decides the concrete type
   * that get returns.
   */
  private final SharesModule module;

  private final Provider<MailApi> mailApiProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<CloudDatabase> databaseProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<EntityConverter<FileMetadata, File>> entityConverterProvider;

  private final Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> publicShareEntityConverterProvider;

  /**
   * get resolves this converter and the pending-share one even when the module returns the public
   * view model. It likewise resolves the public-share converter in the private case, because get
   * calls every provider unconditionally.
   */
  private final Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> privateShareEntityConverterProvider;

  private final Provider<EntityConverter<Pair<PrivateShare, ShareOwner>, File>> pendingShareEntityConverterProvider;

  private final Provider<FileResources> fileResourcesProvider;

  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  /**
   * Only stores the providers. Nothing is resolved until get.
   */
  public SharesModule_ProvideViewModelFactory(SharesModule module,
      Provider<MailApi> mailApiProvider, Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<CloudDatabase> databaseProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider,
      Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> publicShareEntityConverterProvider,
      Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> privateShareEntityConverterProvider,
      Provider<EntityConverter<Pair<PrivateShare, ShareOwner>, File>> pendingShareEntityConverterProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    this.module = module;
    this.mailApiProvider = mailApiProvider;
    this.errorResolverProvider = errorResolverProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.entityConverterProvider = entityConverterProvider;
    this.publicShareEntityConverterProvider = publicShareEntityConverterProvider;
    this.privateShareEntityConverterProvider = privateShareEntityConverterProvider;
    this.pendingShareEntityConverterProvider = pendingShareEntityConverterProvider;
    this.fileResourcesProvider = fileResourcesProvider;
    this.internetAvailableRelayProvider = internetAvailableRelayProvider;
  }

  /**
   * Values are pulled in provideViewModel's parameter order, and any change to that signature must
   * be mirrored here. With shareType "private" the result is a PrivateShareViewModel. With
   * "public", null or any other string it is a PublicShareViewModel. Either way it is returned as
   * a FileListViewModel after the null check.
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
            publicShareEntityConverterProvider.get(),
            privateShareEntityConverterProvider.get(),
            pendingShareEntityConverterProvider.get(), 
            fileResourcesProvider.get(),
            internetAvailableRelayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that returns a new factory on each call. The argument
   * order matches the constructor's positional parameters.
   */
  public static SharesModule_ProvideViewModelFactory create(SharesModule module,
      Provider<MailApi> mailApiProvider, Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<CloudDatabase> databaseProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider,
      Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> publicShareEntityConverterProvider,
      Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> privateShareEntityConverterProvider,
      Provider<EntityConverter<Pair<PrivateShare, ShareOwner>, File>> pendingShareEntityConverterProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    return new SharesModule_ProvideViewModelFactory(
        module, 
        mailApiProvider,
        errorResolverProvider,
        observeSchedulerProvider,
        databaseProvider,
        preferencesProvider,
        entityConverterProvider,
        publicShareEntityConverterProvider,
        privateShareEntityConverterProvider,
        pendingShareEntityConverterProvider, 
        fileResourcesProvider,
        internetAvailableRelayProvider);
  }
}
