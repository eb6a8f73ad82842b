/*
 * Supplies BaseResources by passing the Context from the injected provider to
 * CloudApplicationModule.provideBaseResources.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.ui.BaseResources;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvideBaseResourcesFactory implements Factory<BaseResources> {
  private final CloudApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the references, and no provider is touched until get().
   */
  public CloudApplicationModule_ProvideBaseResourcesFactory(CloudApplicationModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public BaseResources get() {  
    // The context is resolved on each call, then the module result goes through checkNotNull,
    // which throws a NullPointerException with the message below if the module returned null.
    return Preconditions.checkNotNull(
        module.provideBaseResources(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideBaseResourcesFactory create(CloudApplicationModule module, Provider<Context> contextProvider) {  
    return new CloudApplicationModule_ProvideBaseResourcesFactory(module, contextProvider);
  }
}
