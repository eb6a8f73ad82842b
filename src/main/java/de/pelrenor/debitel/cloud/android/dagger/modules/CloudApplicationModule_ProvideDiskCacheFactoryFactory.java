/*
 * Supplies Glide's DiskCache.Factory by passing the File from the injected cache-directory
 * provider to CloudApplicationModule.provideDiskCacheFactory. Besides the get() path, a static
 * proxy calls the same module method with a directory the caller already holds, which skips the
 * provider.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import com.bumptech.glide.load.engine.cache.DiskCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvideDiskCacheFactoryFactory implements Factory<DiskCache.Factory> {
  private final CloudApplicationModule module;

  private final Provider<File> cacheDirectoryProvider;

  public CloudApplicationModule_ProvideDiskCacheFactoryFactory(
      CloudApplicationModule module, Provider<File> cacheDirectoryProvider) {
    this.module = module;
    this.cacheDirectoryProvider = cacheDirectoryProvider;
  }

  /**
   * The instance is returned typed as the Factory interface, so callers see only get().
   */
  public static Factory<DiskCache.Factory> create(
      CloudApplicationModule module, Provider<File> cacheDirectoryProvider) {
    return new CloudApplicationModule_ProvideDiskCacheFactoryFactory(module, cacheDirectoryProvider);
  }

  @Override 
  public DiskCache.Factory get() {  
    return Preconditions.checkNotNull(
        module.provideDiskCacheFactory(cacheDirectoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Applies the same null rule as get(), throwing a NullPointerException with the message below if
   * the module returns null.
   */
  public static DiskCache.Factory proxyProvideDiskCacheFactory(CloudApplicationModule instance, File cacheDirectory) {  
    return Preconditions.checkNotNull(
        instance.provideDiskCacheFactory(cacheDirectory), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
