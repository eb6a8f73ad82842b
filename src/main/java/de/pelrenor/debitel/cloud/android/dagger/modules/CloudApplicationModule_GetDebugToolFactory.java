/*
 * Supplies DebugTool to the injector by calling CloudApplicationModule.getDebugTool, which needs
 * no arguments, and rejecting a null result.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.utils.DebugTool;

/**
 * Each get() yields a fresh DebugToolImpl from the module, with no caching here.
 */
public final class CloudApplicationModule_GetDebugToolFactory implements Factory<DebugTool> {
  private final CloudApplicationModule module;

  public CloudApplicationModule_GetDebugToolFactory(CloudApplicationModule module) {
    this.module = module;
  }

  @Override
  public DebugTool get() {
    // Fails fast with a NullPointerException and this message should the module return null.
    return Preconditions.checkNotNull(
        module.getDebugTool(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static CloudApplicationModule_GetDebugToolFactory create(CloudApplicationModule module) {
    return new CloudApplicationModule_GetDebugToolFactory(module);
  }
}
