/*
 * Supplies an AccountAccessorProvider by taking a Context, an AccountManager, SharedPreferences
 * and an OAuthService from four injected providers and passing them to
 * CloudApplicationModule.provideAccountAccessorProvider. The constructor and create() only store
 * the module and providers, and nothing is resolved until get(). Each get() queries all four
 * providers again and calls the module method anew, so any reuse of one instance must come from
 * the providers, the module or a wrapper around this factory.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.security.AccountAccessorProvider;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvideAccountAccessorProviderFactory implements Factory<AccountAccessorProvider> {
  private final CloudApplicationModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  public CloudApplicationModule_ProvideAccountAccessorProviderFactory(CloudApplicationModule module, Provider<Context> applicationContextProvider, Provider<AccountManager> accountManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<OAuthService> oAuthServiceProvider) {  
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
  }

  @Override 
  public AccountAccessorProvider get() {  
    // Java evaluates the arguments left to right, so the context is fetched first and the OAuth
    // service last. A null from the module makes checkNotNull throw a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideAccountAccessorProvider(applicationContextProvider.get(), accountManagerProvider.get(), sharedPreferencesProvider.get(), oAuthServiceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideAccountAccessorProviderFactory create(CloudApplicationModule module, Provider<Context> applicationContextProvider, Provider<AccountManager> accountManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<OAuthService> oAuthServiceProvider) {  
    return new CloudApplicationModule_ProvideAccountAccessorProviderFactory(module, applicationContextProvider, accountManagerProvider, sharedPreferencesProvider, oAuthServiceProvider);
  }
}
