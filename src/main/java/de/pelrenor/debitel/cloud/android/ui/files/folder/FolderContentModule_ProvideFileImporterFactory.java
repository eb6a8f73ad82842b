/*
 * Dagger factory that wraps FolderContentModule.provideFileImporter: each get() pulls a Context
 * and an AccountAccessor from its providers, calls the module and rejects a null result. Nothing
 * is cached here, so every get() runs the module method again and yields a new importer.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.content.importer.FileImporter;
import de.pelrenor.debitel.cloud.android.fileimport.CloudImportResult;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import javax.inject.Provider;

public final class FolderContentModule_ProvideFileImporterFactory implements Factory<FileImporter<CloudImportResult>> {
  private final FolderContentModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<AccountAccessor> accountAccessorProvider;

  public FolderContentModule_ProvideFileImporterFactory(
      FolderContentModule module,
      Provider<Context> applicationContextProvider,
      Provider<AccountAccessor> accountAccessorProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.accountAccessorProvider = accountAccessorProvider;
  }

  /**
   * checkNotNull throws NullPointerException with the given message if the module returns null, so
   * injection fails where the object is created instead of later.
   */
  @Override
  public FileImporter<CloudImportResult> get() {  
    return Preconditions.checkNotNull(
        module.provideFileImporter(applicationContextProvider.get(), accountAccessorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FolderContentModule_ProvideFileImporterFactory create(
      FolderContentModule module,
      Provider<Context> applicationContextProvider,
      Provider<AccountAccessor> accountAccessorProvider) {
    return new FolderContentModule_ProvideFileImporterFactory(module, applicationContextProvider, accountAccessorProvider);
  }
}
