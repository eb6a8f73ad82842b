/*
 * Supplies a converter that turns a FileMetadata paired with its list of PrivateShare records into
 * the app's File entity. Its only input is an existing FileMetadata-to-File converter from the
 * injected provider, handed to CloudApplicationModule.providePrivateShareConverter, so resolving
 * this binding first resolves that converter and everything it needs.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.support.v4.util.Pair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;

import java.util.List;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvidePrivateShareConverterFactory implements Factory<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> {
  private final CloudApplicationModule module;

  private final Provider<EntityConverter<FileMetadata, File>> fileMetadataConverterProvider;

  public CloudApplicationModule_ProvidePrivateShareConverterFactory(CloudApplicationModule module, Provider<EntityConverter<FileMetadata, File>> fileMetadataConverterProvider) {  
    this.module = module;
    this.fileMetadataConverterProvider = fileMetadataConverterProvider;
  }

  @Override 
  public EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> get() {  
    // The inner converter is fetched anew on every call, and a null result from the module makes
    // checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePrivateShareConverter(fileMetadataConverterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvidePrivateShareConverterFactory create(CloudApplicationModule module, Provider<EntityConverter<FileMetadata, File>> fileMetadataConverterProvider) {  
    return new CloudApplicationModule_ProvidePrivateShareConverterFactory(module, fileMetadataConverterProvider);
  }
}
