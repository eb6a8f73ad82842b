/*
 * Supplies SendShareViewModel instances by asking SendShareModule to build one. It holds the
 * module and one javax.inject Provider per dependency, and nothing is resolved at construction.
 * Each get() pulls every dependency from its provider at that moment, hands the values to the
 * module method in its parameter order and rejects a null result. The static create method is a
 * plain shortcut for the constructor.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.send;

import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;

import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Provider;

public final class SendShareModule_ProvideSendShareViewModelFactory implements Factory<SendShareViewModel> {
  /**
   * Module instance that carries the file id and owns the actual construction logic.
   */
  private final SendShareModule module;

  /**
   * Each Provider field is read only inside get(), so dependencies are looked up lazily, once per
   * call.
   */
  private final Provider<MailApi> apiProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<ShareResources> shareResourcesProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<CloudDatabase> databaseProvider;

  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  private final Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> privateShareConverterProvider;

  private final Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> publicShareConverterProvider;

  /**
   * Stores the module and all nine providers without calling any of them.
   */
  public SendShareModule_ProvideSendShareViewModelFactory(SendShareModule module,
      Provider<MailApi> apiProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<ShareResources> shareResourcesProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<CloudDatabase> databaseProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
      Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> privateShareConverterProvider,
      Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> publicShareConverterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.errorResolverProvider = errorResolverProvider;
    this.shareResourcesProvider = shareResourcesProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
    this.internetAvailableRelayProvider = internetAvailableRelayProvider;
    this.privateShareConverterProvider = privateShareConverterProvider;
    this.publicShareConverterProvider = publicShareConverterProvider;
  }

  /**
   * Builds a new view model on every call: each of the nine providers is queried once, then the
   * module method receives the values in its declared order.
   */
  @Override
  public SendShareViewModel get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers never receive a null view model.
    return Preconditions.checkNotNull(module.provideSendShareViewModel(apiProvider.get(), errorResolverProvider.get(), shareResourcesProvider.get(), observeSchedulerProvider.get(), preferencesProvider.get(), databaseProvider.get(), internetAvailableRelayProvider.get(), privateShareConverterProvider.get(), publicShareConverterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to calling the constructor with the same arguments; it adds no
   * caching or validation.
   */
  public static SendShareModule_ProvideSendShareViewModelFactory create(SendShareModule module,
      Provider<MailApi> apiProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<ShareResources> shareResourcesProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<CloudDatabase> databaseProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
      Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> privateShareConverterProvider,
      Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> publicShareConverterProvider) {
    return new SendShareModule_ProvideSendShareViewModelFactory(module, apiProvider, errorResolverProvider, shareResourcesProvider, observeSchedulerProvider, preferencesProvider, databaseProvider, internetAvailableRelayProvider, privateShareConverterProvider, publicShareConverterProvider);
  }
}
