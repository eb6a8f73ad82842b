/*
 * Supplies the ClientHeadersInterceptor by passing a UserAgent and a Configuration, each taken
 * from its provider at call time, to MailApiModule.provideUserAgentInterceptor. get rejects a null
 * result, and create is a static shorthand for the constructor.
 */
package de.elnonix.mailapi.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.configuration.Configuration;
import de.elnonix.mailapi.net.ClientHeadersInterceptor;
import de.elnonix.mailapi.net.UserAgent;

import javax.inject.Provider;

public final class MailApiModule_ProvideUserAgentInterceptorFactory implements Factory<ClientHeadersInterceptor> {
  private final MailApiModule module;

  private final Provider<UserAgent> userAgentProvider;

  private final Provider<Configuration> configurationProvider;

  public MailApiModule_ProvideUserAgentInterceptorFactory(
      MailApiModule module,
      Provider<UserAgent> userAgentProvider,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Both providers are read on each call, user agent first and then configuration. A null
   * interceptor from the module ends in a NullPointerException with the message below.
   */
  @Override
  public ClientHeadersInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideUserAgentInterceptor(
            userAgentProvider.get(),
            configurationProvider.get()
        ),
         "Cannot return null from a non-@Nullable @Provides method");

  }

  public static Factory<ClientHeadersInterceptor> create(
      MailApiModule module,
      Provider<UserAgent> userAgentProvider,
      Provider<Configuration> configurationProvider) {
    return new MailApiModule_ProvideUserAgentInterceptorFactory(
        module,
        userAgentProvider,
        configurationProvider
    );
  }
}
