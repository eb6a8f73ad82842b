/*
 * Dagger factory behind ManageCoUserModule's view-model method. The constructor stores one
 * Provider for the module's nine arguments each, and every get resolves all of them and hands
 * their values to the module. As a result, each call produces a new ManageCoUserViewModel built
 * with freshly resolved dependencies. create is the static path component code uses to obtain the
 * factory.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.administer.couser;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.entities.ShareObj;
import de.pelrenor.debitel.cloud.android.ui.BaseResources;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ManageCoUserModule_ProvideManageCoUserViewModelFactory implements Factory<ManageCoUserViewModel> {
  private final ManageCoUserModule module;

  private final Provider<CoUserInfo> coUserInfoProvider;

  private final Provider<ShareObj> shareObjProvider;

  private final Provider<MailApi> apiProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<CloudDatabase> databaseProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<BaseResources> baseResourcesProvider;

  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  /**
   * Only stores the providers; nothing is resolved until get, so building the factory never
   * touches the API, the database or the preferences.
   */
  public ManageCoUserModule_ProvideManageCoUserViewModelFactory(ManageCoUserModule module, Provider<CoUserInfo> coUserInfoProvider, Provider<ShareObj> shareObjProvider, Provider<MailApi> apiProvider, Provider<Scheduler> observeSchedulerProvider, Provider<CloudPreferences> preferencesProvider, Provider<CloudDatabase> databaseProvider, Provider<ErrorResolver> errorResolverProvider, Provider<BaseResources> baseResourcesProvider, Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    this.module = module;
    this.coUserInfoProvider = coUserInfoProvider;
    this.shareObjProvider = shareObjProvider;
    this.apiProvider = apiProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
    this.errorResolverProvider = errorResolverProvider;
    this.baseResourcesProvider = baseResourcesProvider;
    this.internetAvailableRelayProvider = internetAvailableRelayProvider;
  }

  @Override
  public ManageCoUserViewModel get() {
    // Providers are resolved in the module method's parameter order, and that order must stay in
    // step with the method's signature. A null result from the module throws a
    // NullPointerException carrying the message instead of reaching the injected fragment.
    return Preconditions.checkNotNull(module.provideManageCoUserViewModel(coUserInfoProvider.get(), shareObjProvider.get(), apiProvider.get(), observeSchedulerProvider.get(), preferencesProvider.get(), databaseProvider.get(), errorResolverProvider.get(), baseResourcesProvider.get(), internetAvailableRelayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same ten arguments in the same order and
   * returning a new factory on each call.
   */
  public static ManageCoUserModule_ProvideManageCoUserViewModelFactory create(ManageCoUserModule module, Provider<CoUserInfo> coUserInfoProvider, Provider<ShareObj> shareObjProvider, Provider<MailApi> apiProvider, Provider<Scheduler> observeSchedulerProvider, Provider<CloudPreferences> preferencesProvider, Provider<CloudDatabase> databaseProvider, Provider<ErrorResolver> errorResolverProvider, Provider<BaseResources> baseResourcesProvider, Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    return new ManageCoUserModule_ProvideManageCoUserViewModelFactory(module, coUserInfoProvider, shareObjProvider, apiProvider, observeSchedulerProvider, preferencesProvider, databaseProvider, errorResolverProvider, baseResourcesProvider, internetAvailableRelayProvider);
  }
}
