/*
 * Creates ShareResources from a Context supplied by its provider, calling
 * CloudApplicationModule.provideShareResources on every get.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvideShareResourcesFactory implements Factory<ShareResources> {
  private final CloudApplicationModule module;

  /**
   * This provider is resolved only when get runs, so the Context is the one the graph supplies at
   * request time, not at factory construction.
   */
  private final Provider<Context> contextProvider;

  public CloudApplicationModule_ProvideShareResourcesFactory(CloudApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareResources get() {
    // A null ShareResources from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(module.provideShareResources(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideShareResourcesFactory create(CloudApplicationModule module, Provider<Context> contextProvider) {
    return new CloudApplicationModule_ProvideShareResourcesFactory(module, contextProvider);
  }
}
