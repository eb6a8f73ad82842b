/*
 * Exposes ConfigurationModule.provideConfiguration as a Factory. No scope is applied in this
 * class, so each get here builds a new Configuration through the module.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.configuration.Configuration;

public final class ConfigurationModule_ProvideConfigurationFactory implements Factory<Configuration> {
  private final ConfigurationModule module;

  public ConfigurationModule_ProvideConfigurationFactory(ConfigurationModule module) {
    this.module = module;
  }

  @Override
  public Configuration get() {
    // A null Configuration raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfigurationModule_ProvideConfigurationFactory create(ConfigurationModule module) {
    return new ConfigurationModule_ProvideConfigurationFactory(module);
  }
}
