/*
 * Supplies an AccountManager by passing the Context from the injected provider to
 * CloudApplicationModule.provideAccountManager, while create() and the constructor only store the
 * two references.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final CloudApplicationModule module;

  private final Provider<Context> applicationContextProvider;

  public CloudApplicationModule_ProvideAccountManagerFactory(CloudApplicationModule module, Provider<Context> applicationContextProvider) {  
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override 
  public AccountManager get() {  
    // Every call fetches the context again and calls the module anew. checkNotNull rejects a null
    // result by throwing a NullPointerException with the message below instead of returning null.
    return Preconditions.checkNotNull(
        module.provideAccountManager(applicationContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideAccountManagerFactory create(CloudApplicationModule module, Provider<Context> applicationContextProvider) {  
    return new CloudApplicationModule_ProvideAccountManagerFactory(module, applicationContextProvider);
  }
}
