/*
 * Supplies the shared cache directory to the injector by passing the provided Context to
 * CloudApplicationModule.getCacheDirectory on each get(). The HTTP and image cache provisions take
 * this File as their root.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Does not remember the directory; each get() asks the module to determine it again.
 */
public final class CloudApplicationModule_GetCacheDirectoryFactory implements Factory<File> {
  private final CloudApplicationModule module;

  private final Provider<Context> contextProvider;

  public CloudApplicationModule_GetCacheDirectoryFactory(
      CloudApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // If CloudFileUtils yields no directory, the call stops here with a NullPointerException
    // instead of passing null to the cache provisions.
    return Preconditions.checkNotNull(
        module.getCacheDirectory(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static CloudApplicationModule_GetCacheDirectoryFactory create(
      CloudApplicationModule module, Provider<Context> contextProvider) {
    return new CloudApplicationModule_GetCacheDirectoryFactory(module, contextProvider);
  }
}
