/*
 * Supplies the CloudDatabase by passing the Context from the injected provider to
 * CloudApplicationModule.provideDatabase each time get() runs.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.content.CloudDatabase;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvideDatabaseFactory implements Factory<CloudDatabase> {
  private final CloudApplicationModule module;

  private final Provider<Context> applicationContextProvider;

  public CloudApplicationModule_ProvideDatabaseFactory(CloudApplicationModule module, Provider<Context> applicationContextProvider) {  
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override 
  public CloudDatabase get() {  
    // Nothing here keeps the database after returning it, so whether callers share one instance
    // depends on the module or on a scope wrapped around this factory. A null result throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDatabase(applicationContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideDatabaseFactory create(CloudApplicationModule module, Provider<Context> applicationContextProvider) {  
    return new CloudApplicationModule_ProvideDatabaseFactory(module, applicationContextProvider);
  }
}
