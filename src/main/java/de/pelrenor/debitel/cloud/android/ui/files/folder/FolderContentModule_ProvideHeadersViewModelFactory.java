/*
 * Dagger factory for FolderContentModule.provideHeadersViewModel. On every get() it resolves the
 * preferences, error resolver, database and header resources and hands them to the module, which
 * adds the folder id and the root-folder flag from its FileContext. Each call therefore yields a
 * new HeadersViewModel, and a null from the module is turned into a NullPointerException with the
 * fixed message.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.ui.files.headers.HeaderResources;
import de.pelrenor.debitel.cloud.android.ui.files.headers.HeadersViewModel;

import javax.inject.Provider;

public final class FolderContentModule_ProvideHeadersViewModelFactory implements Factory<HeadersViewModel> {
  private final FolderContentModule module;

  /**
   * The module uses this one preferences instance twice: to compute isRootFolder and as the view
   * model's own preferences.
   */
  private final Provider<CloudPreferences> preferencesProvider;

  private final Provider<ErrorResolver> errorResolverProvider;

  private final Provider<CloudDatabase> databaseProvider;

  private final Provider<HeaderResources> headerResourcesProvider;

  public FolderContentModule_ProvideHeadersViewModelFactory(
      FolderContentModule module,
      Provider<CloudPreferences> preferencesProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<CloudDatabase> databaseProvider,
      Provider<HeaderResources> headerResourcesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.errorResolverProvider = errorResolverProvider;
    this.databaseProvider = databaseProvider;
    this.headerResourcesProvider = headerResourcesProvider;
  }

  /**
   * Argument order matches the module's parameters exactly: preferences, errorResolver, database,
   * headerResources.
   */
  @Override
  public HeadersViewModel get() {  
    return Preconditions.checkNotNull(
        module.provideHeadersViewModel(preferencesProvider.get(), errorResolverProvider.get(), databaseProvider.get(), headerResourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FolderContentModule_ProvideHeadersViewModelFactory create(
      FolderContentModule module,
      Provider<CloudPreferences> preferencesProvider,
      Provider<ErrorResolver> errorResolverProvider,
      Provider<CloudDatabase> databaseProvider,
      Provider<HeaderResources> headerResourcesProvider) {
    return new FolderContentModule_ProvideHeadersViewModelFactory(module, preferencesProvider, errorResolverProvider, databaseProvider, headerResourcesProvider);
  }
}
