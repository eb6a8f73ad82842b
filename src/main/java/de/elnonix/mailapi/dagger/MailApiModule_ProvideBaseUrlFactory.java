/*
 * Supplies the base HttpUrl by resolving Configuration and calling MailApiModule.provideBaseUrl.
 * Each get() runs the module method again; no URL is stored here.
 */
package de.elnonix.mailapi.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.configuration.Configuration;

import javax.inject.Provider;

import okhttp3.HttpUrl;

public final class MailApiModule_ProvideBaseUrlFactory implements Factory<HttpUrl> {
  private final MailApiModule module;

  private final Provider<Configuration> configurationProvider;

  public MailApiModule_ProvideBaseUrlFactory(
      MailApiModule module, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public HttpUrl get() {
    // The module fails on its own if the host does not parse; a null return is turned into
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBaseUrl(configurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory<HttpUrl>.
   */
  public static Factory<HttpUrl> create(
      MailApiModule module, Provider<Configuration> configurationProvider) {
    return new MailApiModule_ProvideBaseUrlFactory(module, configurationProvider);
  }
}
