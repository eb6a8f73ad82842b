/*
 * Factory that produces a ShareDataEnsuranceViewModel by delegating to
 * ShareDataEnsuranceModule.provideViewModel. It keeps the module and one Provider per dependency.
 * On each get() it asks every provider for a value and passes the values in the module method's
 * parameter order. Nothing is cached, so each get() yields whatever new object the module builds,
 * and a null result is rejected.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.dataensurance;

import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.Customer;
import de.elnonix.mailapi.entities.ShareOwner;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.FileOwner;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ShareDataEnsuranceModule_ProvideViewModelFactory implements Factory<ShareDataEnsuranceViewModel> {
  /**
   * Module instance that carries the share owner cid; provideViewModel is called on this instance,
   * not statically.
   */
  private final ShareDataEnsuranceModule module;

  private final Provider<MailApi> apiProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<CloudDatabase> databaseProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<ShareResources> shareResourcesProvider;

  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  /**
   * Provider of the converter that turns a share owner paired with the current customer into a
   * FileOwner entity.
   */
  private final Provider<EntityConverter<Pair<ShareOwner, Customer>, FileOwner>> shareOwnerEntityConverterProvider;

  /**
   * Only stores the module and providers; no provider is called until get(), so dependencies are
   * resolved lazily, once for each get() call.
   */
  public ShareDataEnsuranceModule_ProvideViewModelFactory(ShareDataEnsuranceModule module,
      Provider<MailApi> apiProvider, Provider<Scheduler> observeSchedulerProvider,
      Provider<CloudPreferences> preferencesProvider, Provider<CloudDatabase> databaseProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<ShareResources> shareResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
      Provider<EntityConverter<Pair<ShareOwner, Customer>, FileOwner>> shareOwnerEntityConverterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
    this.errorResolverProvider = errorResolverProvider;
    this.shareResourcesProvider = shareResourcesProvider;
    this.internetAvailableRelayProvider = internetAvailableRelayProvider;
    this.shareOwnerEntityConverterProvider = shareOwnerEntityConverterProvider;
  }

  @Override
  public ShareDataEnsuranceViewModel get() {
    // Calls the providers in the order of provideViewModel's parameters: api, observe scheduler,
    // preferences, database, error resolver, share resources, relay, converter. checkNotNull
    // throws a NullPointerException carrying the message below if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.provideViewModel(
            apiProvider.get(),
            observeSchedulerProvider.get(),
            preferencesProvider.get(),
            databaseProvider.get(),
            errorResolverProvider.get(),
            shareResourcesProvider.get(),
            internetAvailableRelayProvider.get(),
            shareOwnerEntityConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to calling the constructor with the same arguments in the same order;
   * it adds no checks of its own.
   */
  public static ShareDataEnsuranceModule_ProvideViewModelFactory create(
      ShareDataEnsuranceModule module, Provider<MailApi> apiProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<CloudPreferences> preferencesProvider,
      Provider<CloudDatabase> databaseProvider, Provider<ErrorResolver> errorResolverProvider,
      Provider<ShareResources> shareResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
      Provider<EntityConverter<Pair<ShareOwner, Customer>, FileOwner>> shareOwnerEntityConverterProvider) {
    return new ShareDataEnsuranceModule_ProvideViewModelFactory(module, apiProvider, observeSchedulerProvider, preferencesProvider, databaseProvider, errorResolverProvider, shareResourcesProvider, internetAvailableRelayProvider, shareOwnerEntityConverterProvider);
  }
}
