/*
 * Supplies AppCenterHelper to the injector. The factory needs only the module, since the module
 * method takes no arguments, and it rejects a null result.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.utils.AppCenterHelper;

/**
 * Each get() calls the module again, and the module creates a new helper each time.
 */
public final class CloudApplicationModule_GetAppCenterHelperFactory
    implements Factory<AppCenterHelper> {
  private final CloudApplicationModule module;

  public CloudApplicationModule_GetAppCenterHelperFactory(CloudApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppCenterHelper get() {
    // Throws a NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(
        module.getAppCenterHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static CloudApplicationModule_GetAppCenterHelperFactory create(
      CloudApplicationModule module) {
    return new CloudApplicationModule_GetAppCenterHelperFactory(module);
  }
}
