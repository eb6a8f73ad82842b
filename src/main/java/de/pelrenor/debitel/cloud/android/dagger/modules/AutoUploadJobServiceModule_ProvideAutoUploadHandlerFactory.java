/*
 * Dagger factory that creates an AutoUploadHandler each time get() is called. It collects seven
 * dependencies from their providers and forwards them to
 * AutoUploadJobServiceModule.provideAutoUploadHandler. Construction only stores the module and the
 * providers, so nothing is resolved until the first get(). No instance is cached, so every get()
 * resolves each provider again and yields whatever new handler the module builds.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadHandler;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import javax.inject.Provider;

public final class AutoUploadJobServiceModule_ProvideAutoUploadHandlerFactory implements Factory<AutoUploadHandler> {
  private final AutoUploadJobServiceModule module;

  /**
   * Application context handed to the handler; the graph decides which Context is bound.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<CloudDatabase> cloudDatabaseProvider;

  private final Provider<MailApi> mailApiProvider;

  private final Provider<DefaultPreferences> defaultPreferencesProvider;

  private final Provider<AccountAccessor> accountAccessorProvider;

  /**
   * Supplies the permission name as an unqualified String. Whatever String the graph binds is
   * passed through unchanged.
   */
  private final Provider<String> readExternalStoragePermissionProvider;

  /**
   * Typed as EntityConverter<FileMetadata, File>. The generic arguments must match the module
   * method's parameter exactly for the binding to resolve.
   */
  private final Provider<EntityConverter<FileMetadata, File>> entityConverterProvider;

  public AutoUploadJobServiceModule_ProvideAutoUploadHandlerFactory(
      AutoUploadJobServiceModule module,
      Provider<Context> applicationContextProvider,
      Provider<CloudDatabase> cloudDatabaseProvider,
      Provider<MailApi> mailApiProvider,
      Provider<DefaultPreferences> defaultPreferencesProvider,
      Provider<AccountAccessor> accountAccessorProvider,
      Provider<String> readExternalStoragePermissionProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider) {
    // Only references are stored; no provider is invoked during construction.
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.cloudDatabaseProvider = cloudDatabaseProvider;
    this.mailApiProvider = mailApiProvider;
    this.defaultPreferencesProvider = defaultPreferencesProvider;
    this.accountAccessorProvider = accountAccessorProvider;
    this.readExternalStoragePermissionProvider = readExternalStoragePermissionProvider;
    this.entityConverterProvider = entityConverterProvider;
  }

  @Override
  public AutoUploadHandler get() {
    // Each provider is asked once per call, in the module method's parameter order. A null handler
    // raises a NullPointerException with the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.provideAutoUploadHandler(
          applicationContextProvider.get(),
          cloudDatabaseProvider.get(),
          mailApiProvider.get(),
          defaultPreferencesProvider.get(),
          accountAccessorProvider.get(),
          readExternalStoragePermissionProvider.get(),
          entityConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method, equivalent to the constructor; it adds no caching or scoping.
   */
  public static AutoUploadJobServiceModule_ProvideAutoUploadHandlerFactory create(
      AutoUploadJobServiceModule module,
      Provider<Context> applicationContextProvider,
      Provider<CloudDatabase> cloudDatabaseProvider,
      Provider<MailApi> mailApiProvider,
      Provider<DefaultPreferences> defaultPreferencesProvider,
      Provider<AccountAccessor> accountAccessorProvider,
      Provider<String> readExternalStoragePermissionProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider) {
    return new AutoUploadJobServiceModule_ProvideAutoUploadHandlerFactory(
        module,
        applicationContextProvider,
        cloudDatabaseProvider,
        mailApiProvider,
        defaultPreferencesProvider,
        accountAccessorProvider,
        readExternalStoragePermissionProvider,
        entityConverterProvider);
  }
}
