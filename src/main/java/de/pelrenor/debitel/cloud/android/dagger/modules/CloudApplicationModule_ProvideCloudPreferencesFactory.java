/*
 * Supplies CloudPreferences by giving the Context from the injected provider to
 * CloudApplicationModule.provideCloudPreferences. The factory holds no instance of its own, so it
 * adds no caching.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.content.CloudPreferences;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvideCloudPreferencesFactory implements Factory<CloudPreferences> {
  private final CloudApplicationModule module;

  private final Provider<Context> applicationContextProvider;

  public CloudApplicationModule_ProvideCloudPreferencesFactory(CloudApplicationModule module, Provider<Context> applicationContextProvider) {  
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override 
  public CloudPreferences get() {  
    // On every get() the provider is queried before the module call. If the module returns null,
    // checkNotNull throws a NullPointerException with the message below rather than letting null
    // reach injection sites.
    return Preconditions.checkNotNull(
        module.provideCloudPreferences(applicationContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideCloudPreferencesFactory create(CloudApplicationModule module, Provider<Context> applicationContextProvider) {  
    return new CloudApplicationModule_ProvideCloudPreferencesFactory(module, applicationContextProvider);
  }
}
