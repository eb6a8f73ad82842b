/*
 * Supplies the UserAgent that CloudApplicationModule.provideUserAgent returns, with no
 * dependencies beyond the module itself. Each get calls the module again, and a null return raises
 * a NullPointerException.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.net.UserAgent;

public final class CloudApplicationModule_ProvideUserAgentFactory implements Factory<UserAgent> {
  private final CloudApplicationModule module;

  public CloudApplicationModule_ProvideUserAgentFactory(CloudApplicationModule module) {
    this.module = module;
  }

  @Override
  public UserAgent get() {
    return Preconditions.checkNotNull(module.provideUserAgent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut, equivalent to calling the constructor with the same module.
   */
  public static CloudApplicationModule_ProvideUserAgentFactory create(CloudApplicationModule module) {
    return new CloudApplicationModule_ProvideUserAgentFactory(module);
  }
}
