/*
 * Supplies an OkHttp Cache by handing the File from the injected cache-directory provider to
 * CloudApplicationModule.provideCache whenever get() is called.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CloudApplicationModule_ProvideCacheFactory implements Factory<Cache> {
  private final CloudApplicationModule module;

  private final Provider<File> cacheDirectoryProvider;

  public CloudApplicationModule_ProvideCacheFactory(CloudApplicationModule module, Provider<File> cacheDirectoryProvider) {  
    this.module = module;
    this.cacheDirectoryProvider = cacheDirectoryProvider;
  }

  @Override 
  public Cache get() {  
    // The directory is looked up and the module invoked on every call, so reuse of one Cache can
    // only come from the module or a scope. A null result throws a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideCache(cacheDirectoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideCacheFactory create(CloudApplicationModule module, Provider<File> cacheDirectoryProvider) {  
    return new CloudApplicationModule_ProvideCacheFactory(module, cacheDirectoryProvider);
  }
}
