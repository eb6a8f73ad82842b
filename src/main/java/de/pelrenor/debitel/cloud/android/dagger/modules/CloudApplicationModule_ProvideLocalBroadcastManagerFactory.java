/*
 * Supplies the support library's LocalBroadcastManager by passing the Context from the injected
 * provider to CloudApplicationModule.provideLocalBroadcastManager.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final CloudApplicationModule module;

  private final Provider<Context> contextProvider;

  public CloudApplicationModule_ProvideLocalBroadcastManagerFactory(CloudApplicationModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public LocalBroadcastManager get() {  
    // Local broadcasts reach only receivers registered on the same manager, so senders and
    // receivers rely on the module handing out one shared instance. This class resolves the
    // context and calls the module on every get(), and turns a null into a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLocalBroadcastManager(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideLocalBroadcastManagerFactory create(CloudApplicationModule module, Provider<Context> contextProvider) {  
    return new CloudApplicationModule_ProvideLocalBroadcastManagerFactory(module, contextProvider);
  }
}
