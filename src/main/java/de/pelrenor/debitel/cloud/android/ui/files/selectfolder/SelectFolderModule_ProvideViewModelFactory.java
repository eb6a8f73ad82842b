/*
 * Factory that connects SelectFolderModule.provideViewModel to the Dagger graph. It supplies the
 * eight dependencies a SelectFolderViewModel needs besides the folder id held by the module. Each
 * get() resolves every provider again, calls the module method and fails on a null result. Whether
 * instances are shared between calls therefore depends only on the providers passed in. create is
 * a static alias for the constructor.
 */
package de.pelrenor.debitel.cloud.android.ui.files.selectfolder;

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
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SelectFolderModule_ProvideViewModelFactory implements Factory<SelectFolderViewModel> {
  /**
   * Supplies the source folder id indirectly: provideViewModel reads it from the module's own
   * field, not from a provider.
   */
  private final SelectFolderModule module;

  private final Provider<MailApi> mailApiProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<CloudDatabase> databaseProvider;

  private final Provider<CloudPreferences> preferencesProvider;

  /**
   * Converter from API file metadata to the local File entity, passed through to the view model's
   * base class.
   */
  private final Provider<EntityConverter<FileMetadata, File>> entityConverterProvider;

  private final Provider<FileResources> fileResourcesProvider;

  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  /**
   * Only stores the providers; none of them is queried until get().
   */
  public SelectFolderModule_ProvideViewModelFactory(SelectFolderModule module,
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

  @Override
  public SelectFolderViewModel get() {
    // Every call constructs a new SelectFolderViewModel, because the module method does. A null
    // return raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideViewModel(mailApiProvider.get(), errorResolverProvider.get(), observeSchedulerProvider.get(), databaseProvider.get(), preferencesProvider.get(), entityConverterProvider.get(), fileResourcesProvider.get(), internetAvailableRelayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same parameters, in the same order, as the constructor.
   */
  public static SelectFolderModule_ProvideViewModelFactory create(SelectFolderModule module,
      Provider<MailApi> mailApiProvider, Provider<ErrorResolver> errorResolverProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<CloudDatabase> databaseProvider,
      Provider<CloudPreferences> preferencesProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider,
      Provider<FileResources> fileResourcesProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    return new SelectFolderModule_ProvideViewModelFactory(module, mailApiProvider, errorResolverProvider, observeSchedulerProvider, databaseProvider, preferencesProvider, entityConverterProvider, fileResourcesProvider, internetAvailableRelayProvider);
  }
}
