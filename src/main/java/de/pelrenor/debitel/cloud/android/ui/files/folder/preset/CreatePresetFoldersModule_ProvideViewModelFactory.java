/*
 * Dagger Factory that produces CreatePresetFoldersViewModel instances by taking one value from
 * each of eight providers and handing them to CreatePresetFoldersModule.provideViewModel. It holds
 * the providers rather than their values, so each get call resolves every dependency anew. With
 * the module shown, every call builds a fresh view model. create is a static shortcut for the
 * constructor.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder.preset;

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
import de.pelrenor.debitel.cloud.android.ui.BaseResources;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CreatePresetFoldersModule_ProvideViewModelFactory implements Factory<CreatePresetFoldersViewModel> {
  /**
   * Module whose provideViewModel does the actual construction; get delegates to it.
   */
  private final CreatePresetFoldersModule module;

  /**
   * Each provider field is read only inside get, so dependencies are resolved when a view model is
   * requested rather than when the factory is built.
   */
  private final Provider<MailApi> apiProvider;

  private final Provider<CloudDatabase> databaseProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<BaseResources> baseResourcesProvider;

  /**
   * Supplies the BehaviorRelay<Boolean> that is passed through to the view model's base class.
   */
  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  private final Provider<EntityConverter<FileMetadata, File>> entityConverterProvider;

  public CreatePresetFoldersModule_ProvideViewModelFactory(CreatePresetFoldersModule module,
      Provider<MailApi> apiProvider, Provider<CloudDatabase> databaseProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<ErrorResolver> errorResolverProvider,
      Provider<BaseResources> baseResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider) {
    // The constructor only stores references and calls no provider, so building the factory
    // resolves nothing.
    this.module = module;
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.errorResolverProvider = errorResolverProvider;
    this.baseResourcesProvider = baseResourcesProvider;
    this.internetAvailableRelayProvider = internetAvailableRelayProvider;
    this.entityConverterProvider = entityConverterProvider;
  }

  @Override
  public CreatePresetFoldersViewModel get() {
    // Arguments are fetched in the module method's parameter order. A null result throws
    // NullPointerException with the given message instead of passing null to the injection site.
    return Preconditions.checkNotNull(
        module.provideViewModel(apiProvider.get(), databaseProvider.get(), preferencesProvider.get(), observeSchedulerProvider.get(), errorResolverProvider.get(), baseResourcesProvider.get(), internetAvailableRelayProvider.get(), entityConverterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, taking the same arguments in the same order.
   */
  public static CreatePresetFoldersModule_ProvideViewModelFactory create(
      CreatePresetFoldersModule module, Provider<MailApi> apiProvider,
      Provider<CloudDatabase> databaseProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<ErrorResolver> errorResolverProvider,
      Provider<BaseResources> baseResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider) {
    return new CreatePresetFoldersModule_ProvideViewModelFactory(module, apiProvider, databaseProvider, preferencesProvider, observeSchedulerProvider, errorResolverProvider, baseResourcesProvider, internetAvailableRelayProvider, entityConverterProvider);
  }
}
