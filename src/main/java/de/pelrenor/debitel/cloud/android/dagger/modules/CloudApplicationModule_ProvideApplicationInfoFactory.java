/*
 * Supplies an ApplicationInfo by handing the Context from the injected provider to
 * CloudApplicationModule.provideApplicationInfo each time get() is called, with no work done at
 * construction.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.properties.ApplicationInfo;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvideApplicationInfoFactory implements Factory<ApplicationInfo> {
  private final CloudApplicationModule module;

  private final Provider<Context> applicationContextProvider;

  public CloudApplicationModule_ProvideApplicationInfoFactory(CloudApplicationModule module, Provider<Context> applicationContextProvider) {  
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override 
  public ApplicationInfo get() {  
    // No caching happens here, so repeated calls may build repeated instances unless the module or
    // a surrounding scope reuses one. A null result ends in a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideApplicationInfo(applicationContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideApplicationInfoFactory create(CloudApplicationModule module, Provider<Context> applicationContextProvider) {  
    return new CloudApplicationModule_ProvideApplicationInfoFactory(module, applicationContextProvider);
  }
}
