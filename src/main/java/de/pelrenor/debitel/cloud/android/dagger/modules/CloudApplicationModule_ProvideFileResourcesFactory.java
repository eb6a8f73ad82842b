/*
 * Supplies FileResources by passing the Context from the injected provider to
 * CloudApplicationModule.provideFileResources.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.ui.files.FileResources;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvideFileResourcesFactory implements Factory<FileResources> {
  private final CloudApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the references, and the provider is first used in get().
   */
  public CloudApplicationModule_ProvideFileResourcesFactory(CloudApplicationModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public FileResources get() {  
    // Each call resolves the context and builds through the module again, with no caching in this
    // class. A null module result makes checkNotNull throw a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideFileResources(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideFileResourcesFactory create(CloudApplicationModule module, Provider<Context> contextProvider) {  
    return new CloudApplicationModule_ProvideFileResourcesFactory(module, contextProvider);
  }
}
