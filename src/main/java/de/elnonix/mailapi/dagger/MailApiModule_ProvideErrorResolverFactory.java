/*
 * Supplies ErrorResolver by resolving the Android Context and passing it to
 * MailApiModule.provideErrorResolver, which builds an AndroidErrorResolver. Each get() builds a
 * new resolver; this class keeps only the module and the provider.
 */
package de.elnonix.mailapi.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.error.ErrorResolver;

import javax.inject.Provider;

public final class MailApiModule_ProvideErrorResolverFactory implements Factory<ErrorResolver> {
  private final MailApiModule module;

  private final Provider<Context> applicationContextProvider;

  public MailApiModule_ProvideErrorResolverFactory(
      MailApiModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ErrorResolver get() {
    // A null resolver throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideErrorResolver(applicationContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory<ErrorResolver>.
   */
  public static Factory<ErrorResolver> create(
      MailApiModule module, Provider<Context> applicationContextProvider) {
    return new MailApiModule_ProvideErrorResolverFactory(module, applicationContextProvider);
  }
}
