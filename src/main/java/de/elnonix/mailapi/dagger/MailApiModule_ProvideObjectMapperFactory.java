/*
 * Supplies the shared ObjectMapper by resolving the VisibilityChecker and the Configuration and
 * calling MailApiModule.provideObjectMapper. Each get() builds a new mapper; this class holds no
 * mapper itself.
 */
package de.elnonix.mailapi.dagger;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.configuration.Configuration;

import javax.inject.Provider;

public final class MailApiModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private final MailApiModule module;

  private final Provider<VisibilityChecker> visibilityCheckerProvider;

  /**
   * The mapper needs Configuration for its world id, which the module hands to CredentialsModule.
   */
  private final Provider<Configuration> configurationProvider;

  public MailApiModule_ProvideObjectMapperFactory(
      MailApiModule module,
      Provider<VisibilityChecker> visibilityCheckerProvider,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.visibilityCheckerProvider = visibilityCheckerProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ObjectMapper get() {
    // The visibility checker is resolved before Configuration; a null mapper throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideObjectMapper(visibilityCheckerProvider.get(), configurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory<ObjectMapper>.
   */
  public static Factory<ObjectMapper> create(
      MailApiModule module,
      Provider<VisibilityChecker> visibilityCheckerProvider,
      Provider<Configuration> configurationProvider) {
    return new MailApiModule_ProvideObjectMapperFactory(
        module, visibilityCheckerProvider, configurationProvider);
  }
}
