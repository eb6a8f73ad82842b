/*
 * Supplies a converter from FileMetadata to the app's File entity by passing a Context and the
 * CloudDatabase, each taken from an injected provider, to
 * CloudApplicationModule.provideFileMetadataConverter. Because it depends on the database binding,
 * each get() also triggers whatever work the database provider does to hand out its CloudDatabase.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.entities.FileMetadata;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvideFileMetadataConverterFactory implements Factory<EntityConverter<FileMetadata, File>> {
  private final CloudApplicationModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<CloudDatabase> databaseProvider;

  public CloudApplicationModule_ProvideFileMetadataConverterFactory(CloudApplicationModule module, Provider<Context> applicationContextProvider, Provider<CloudDatabase> databaseProvider) {  
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override 
  public EntityConverter<FileMetadata, File> get() {  
    // Left-to-right argument order resolves the context before the database. A null converter from
    // the module makes checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFileMetadataConverter(applicationContextProvider.get(), databaseProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideFileMetadataConverterFactory create(CloudApplicationModule module, Provider<Context> applicationContextProvider, Provider<CloudDatabase> databaseProvider) {  
    return new CloudApplicationModule_ProvideFileMetadataConverterFactory(module, applicationContextProvider, databaseProvider);
  }
}
