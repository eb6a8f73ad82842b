/*
 * Hands the module's stored Context to the injector. Every other factory that takes a Context
 * provider ultimately reads this value.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the same object on every call, because the module simply returns its field.
 */
public final class CloudApplicationModule_GetApplicationContextFactory
    implements Factory<Context> {
  private final CloudApplicationModule module;

  public CloudApplicationModule_GetApplicationContextFactory(CloudApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // A module constructed with a null Context fails here, on first use, with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static CloudApplicationModule_GetApplicationContextFactory create(
      CloudApplicationModule module) {
    return new CloudApplicationModule_GetApplicationContextFactory(module);
  }
}
