/*
 * Exposes the permission string from CloudApplicationModule.provideReadExternalStoragePermission
 * as an injectable String. It calls the module method on every get and turns a null return into a
 * NullPointerException.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudApplicationModule_ProvideReadExternalStoragePermissionFactory implements Factory<String> {
  private final CloudApplicationModule module;

  /**
   * Holds the module instance only, because this binding has no other dependencies.
   */
  public CloudApplicationModule_ProvideReadExternalStoragePermissionFactory(CloudApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.provideReadExternalStoragePermission(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideReadExternalStoragePermissionFactory create(CloudApplicationModule module) {
    return new CloudApplicationModule_ProvideReadExternalStoragePermissionFactory(module);
  }
}
