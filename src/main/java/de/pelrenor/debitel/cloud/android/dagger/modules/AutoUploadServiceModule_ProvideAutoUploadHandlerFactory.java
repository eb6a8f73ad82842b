/*
 * Dagger factory that turns seven providers into an AutoUploadHandler by calling
 * AutoUploadServiceModule.provideAutoUploadHandler inside get(). The constructor and the static
 * create() only save references, so dependencies are resolved lazily at the first get(). No result
 * is cached: each get() queries every provider again and returns the handler the module builds for
 * those values.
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

public final class AutoUploadServiceModule_ProvideAutoUploadHandlerFactory
    implements Factory<AutoUploadHandler> {
  /**
   * Module instance whose provideAutoUploadHandler method does the actual construction.
   */
  private final AutoUploadServiceModule module;

  /**
   * Application context provider; the graph decides which Context is bound.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<CloudDatabase> cloudDatabaseProvider;

  private final Provider<MailApi> mailApiProvider;

  private final Provider<DefaultPreferences> defaultPreferencesProvider;

  private final Provider<AccountAccessor> accountAccessorProvider;

  /**
   * Provides the permission name as an unqualified String, which is forwarded to the handler
   * unchanged.
   */
  private final Provider<String> readExternalStoragePermissionProvider;

  /**
   * The generic arguments FileMetadata and File must match the module method's parameter type
   * exactly for Dagger to resolve this provider.
   */
  private final Provider<EntityConverter<FileMetadata, File>> entityConverterProvider;

  public AutoUploadServiceModule_ProvideAutoUploadHandlerFactory(
      AutoUploadServiceModule module,
      Provider<Context> applicationContextProvider,
      Provider<CloudDatabase> cloudDatabaseProvider,
      Provider<MailApi> mailApiProvider,
      Provider<DefaultPreferences> defaultPreferencesProvider,
      Provider<AccountAccessor> accountAccessorProvider,
      Provider<String> readExternalStoragePermissionProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider) {
    // Only references are stored; none of the providers is called during construction.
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
    // Provider values are fetched one by one in the parameter order of provideAutoUploadHandler.
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below.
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
   * Static creation method with the same argument order as the constructor; it adds no caching or
   * scoping.
   */
  public static AutoUploadServiceModule_ProvideAutoUploadHandlerFactory create(
      AutoUploadServiceModule module,
      Provider<Context> applicationContextProvider,
      Provider<CloudDatabase> cloudDatabaseProvider,
      Provider<MailApi> mailApiProvider,
      Provider<DefaultPreferences> defaultPreferencesProvider,
      Provider<AccountAccessor> accountAccessorProvider,
      Provider<String> readExternalStoragePermissionProvider,
      Provider<EntityConverter<FileMetadata, File>> entityConverterProvider) {
    return new AutoUploadServiceModule_ProvideAutoUploadHandlerFactory(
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
