/*
 * Supplies the Leaf bound in MailApiModule through provideGraylogLeaf. Each get() resolves
 * MailApi, ApplicationInfo, Configuration and the account accessor provider, then asks the module
 * for a new result; no instance is cached here. MailApi comes first, so the Retrofit chain behind
 * it must be buildable before this Leaf can be made.
 */
package de.elnonix.mailapi.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.configuration.Configuration;
import de.elnonix.mailapi.properties.ApplicationInfo;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.elnonix.twig.Leaf;

import javax.inject.Provider;

public final class MailApiModule_ProvideGraylogLeafFactory implements Factory<Leaf> {
  private final MailApiModule module;

  private final Provider<MailApi> mailApiProvider;

  private final Provider<ApplicationInfo> applicationInfoProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<AccountAccessorProvider> accountAccessorProvider;

  public MailApiModule_ProvideGraylogLeafFactory(
      MailApiModule module,
      Provider<MailApi> mailApiProvider,
      Provider<ApplicationInfo> applicationInfoProvider,
      Provider<Configuration> configurationProvider,
      Provider<AccountAccessorProvider> accountAccessorProvider) {
    this.module = module;
    this.mailApiProvider = mailApiProvider;
    this.applicationInfoProvider = applicationInfoProvider;
    this.configurationProvider = configurationProvider;
    this.accountAccessorProvider = accountAccessorProvider;
  }

  @Override
  public Leaf get() {
    // Java evaluates the arguments left to right, so the providers are queried in declaration
    // order. A provider that throws stops the call before the module runs. A null result becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideGraylogLeaf(
            mailApiProvider.get(),
            applicationInfoProvider.get(),
            configurationProvider.get(),
            accountAccessorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, for callers that need a Factory<Leaf> without naming this
   * class.
   */
  public static Factory<Leaf> create(
      MailApiModule module,
      Provider<MailApi> mailApiProvider,
      Provider<ApplicationInfo> applicationInfoProvider,
      Provider<Configuration> configurationProvider,
      Provider<AccountAccessorProvider> accountAccessorProvider) {
    return new MailApiModule_ProvideGraylogLeafFactory(
        module,
        mailApiProvider,
        applicationInfoProvider,
        configurationProvider,
        accountAccessorProvider);
  }
}
