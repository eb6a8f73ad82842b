/*
 * Supplies OkHttp's CookieJar by calling CloudApplicationModule.provideCookieJar, which takes no
 * inputs, so this factory keeps only the module reference.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.CookieJar;

public final class CloudApplicationModule_ProvideCookieJarFactory implements Factory<CookieJar> {
  private final CloudApplicationModule module;

  public CloudApplicationModule_ProvideCookieJarFactory(CloudApplicationModule module) {  
    this.module = module;
  }

  @Override 
  public CookieJar get() {  
    // Each call invokes the module again, and a null return makes checkNotNull throw a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCookieJar(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideCookieJarFactory create(CloudApplicationModule module) {  
    return new CloudApplicationModule_ProvideCookieJarFactory(module);
  }
}
