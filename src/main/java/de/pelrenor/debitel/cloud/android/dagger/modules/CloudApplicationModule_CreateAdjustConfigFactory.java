/*
 * Supplies AdjustConfig to the injector. Each get() fetches the Context from its provider, passes
 * it to CloudApplicationModule.createAdjustConfig, and rejects a null result.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import com.adjust.sdk.AdjustConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Does no caching itself; any single-instance behaviour comes from whatever wraps this factory.
 */
public final class CloudApplicationModule_CreateAdjustConfigFactory implements Factory<AdjustConfig> {
  private final CloudApplicationModule module;

  private final Provider<Context> contextProvider;

  public CloudApplicationModule_CreateAdjustConfigFactory(
      CloudApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdjustConfig get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, because the provision is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.createAdjustConfig(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, taking the module instance and the Context
   * provider.
   */
  public static CloudApplicationModule_CreateAdjustConfigFactory create(
      CloudApplicationModule module, Provider<Context> contextProvider) {
    return new CloudApplicationModule_CreateAdjustConfigFactory(module, contextProvider);
  }
}
