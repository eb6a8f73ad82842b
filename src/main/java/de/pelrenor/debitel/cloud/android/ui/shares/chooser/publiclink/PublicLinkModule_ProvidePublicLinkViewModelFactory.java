/*
 * Dagger factory that produces PublicLinkViewModel instances. Each of its eight providers is
 * resolved and the results are handed to PublicLinkModule.providePublicLinkViewModel. Providers
 * are stored at construction and resolved lazily on every get() call. Each call therefore yields a
 * fresh view model, while whether its dependencies are fresh depends on how those providers are
 * scoped. A null result from the module is rejected with an exception instead of being returned,
 * and create() is a static path to the same constructor.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.chooser.publiclink;

import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PublicLinkModule_ProvidePublicLinkViewModelFactory implements Factory<PublicLinkViewModel> {
  /**
   * Module instance that carries the file id; its provide method performs the actual construction.
   */
  private final PublicLinkModule module;

  private final Provider<MailApi> apiProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<ShareResources> shareResourcesProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<CloudDatabase> databaseProvider;

  /**
   * Provider of the connectivity relay, which the module forwards to the view model's base class.
   */
  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  private final Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> publicShareConverterProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called, so constructing the
   * factory triggers no dependency creation.
   */
  public PublicLinkModule_ProvidePublicLinkViewModelFactory(PublicLinkModule module,
      Provider<MailApi> apiProvider, Provider<ErrorResolver> errorResolverProvider,
      Provider<ShareResources> shareResourcesProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<CloudPreferences> preferencesProvider,
      Provider<CloudDatabase> databaseProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
      Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> publicShareConverterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.errorResolverProvider = errorResolverProvider;
    this.shareResourcesProvider = shareResourcesProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
    this.internetAvailableRelayProvider = internetAvailableRelayProvider;
    this.publicShareConverterProvider = publicShareConverterProvider;
  }

  @Override
  public PublicLinkViewModel get() {
    // Providers are resolved in the parameter order of the module's provide method, not the view
    // model constructor, and the module remaps them. checkNotNull throws a NullPointerException
    // with the given message if the module returns null, so callers never receive a null view
    // model.
    return Preconditions.checkNotNull(
        module.providePublicLinkViewModel(
            apiProvider.get(),
            errorResolverProvider.get(),
            shareResourcesProvider.get(),
            observeSchedulerProvider.get(),
            preferencesProvider.get(),
            databaseProvider.get(),
            internetAvailableRelayProvider.get(),
            publicShareConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path equivalent to calling the constructor with the same arguments.
   */
  public static PublicLinkModule_ProvidePublicLinkViewModelFactory create(PublicLinkModule module,
      Provider<MailApi> apiProvider, Provider<ErrorResolver> errorResolverProvider,
      Provider<ShareResources> shareResourcesProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<CloudPreferences> preferencesProvider,
      Provider<CloudDatabase> databaseProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
      Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> publicShareConverterProvider) {
    return new PublicLinkModule_ProvidePublicLinkViewModelFactory(module, apiProvider, errorResolverProvider, shareResourcesProvider, observeSchedulerProvider, preferencesProvider, databaseProvider, internetAvailableRelayProvider, publicShareConverterProvider);
  }
}
