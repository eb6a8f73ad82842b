/*
 * Supplies the converter that turns a Pair of FileMetadata and PublicShare into a File. It does so
 * by passing a FileMetadata-to-File converter, taken from its provider, into
 * CloudApplicationModule.providePublicShareConverter. Each get call asks that provider anew and
 * calls the module method again; this class keeps no instance between calls.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.support.v4.util.Pair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PublicShare;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvidePublicShareConverterFactory implements Factory<EntityConverter<Pair<FileMetadata, PublicShare>, File>> {
  private final CloudApplicationModule module;

  private final Provider<EntityConverter<FileMetadata, File>> fileMetadataConverterProvider;

  public CloudApplicationModule_ProvidePublicShareConverterFactory(CloudApplicationModule module, Provider<EntityConverter<FileMetadata, File>> fileMetadataConverterProvider) {
    this.module = module;
    this.fileMetadataConverterProvider = fileMetadataConverterProvider;
  }

  @Override
  public EntityConverter<Pair<FileMetadata, PublicShare>, File> get() {
    // A null result from the module makes checkNotNull throw a NullPointerException carrying this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(module.providePublicShareConverter(fileMetadataConverterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvidePublicShareConverterFactory create(CloudApplicationModule module, Provider<EntityConverter<FileMetadata, File>> fileMetadataConverterProvider) {
    return new CloudApplicationModule_ProvidePublicShareConverterFactory(module, fileMetadataConverterProvider);
  }
}
