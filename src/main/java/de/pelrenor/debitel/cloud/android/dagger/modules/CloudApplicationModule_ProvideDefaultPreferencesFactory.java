/*
 * Supplies DefaultPreferences by handing the Context from the injected provider to
 * CloudApplicationModule.provideDefaultPreferences. The constructor and create() only store
 * references and resolve nothing.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvideDefaultPreferencesFactory implements Factory<DefaultPreferences> {
  private final CloudApplicationModule module;

  private final Provider<Context> applicationContextProvider;

  public CloudApplicationModule_ProvideDefaultPreferencesFactory(CloudApplicationModule module, Provider<Context> applicationContextProvider) {  
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override 
  public DefaultPreferences get() {  
    // The context is fetched and the module called on every invocation. checkNotNull turns a null
    // module result into a NullPointerException with the message below, so callers never receive
    // null from here.
    return Preconditions.checkNotNull(
        module.provideDefaultPreferences(applicationContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideDefaultPreferencesFactory create(CloudApplicationModule module, Provider<Context> applicationContextProvider) {  
    return new CloudApplicationModule_ProvideDefaultPreferencesFactory(module, applicationContextProvider);
  }
}
