/*
 * Supplies a converter that turns a pair of PrivateShare and ShareOwner into the app's File
 * entity, built by passing the Context from the injected provider to
 * CloudApplicationModule.providePendingShareConverter. Unlike the file-metadata converter factory,
 * it asks for no database, so building it resolves only the context.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;
import android.support.v4.util.Pair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.ShareOwner;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvidePendingShareConverterFactory implements Factory<EntityConverter<Pair<PrivateShare, ShareOwner>, File>> {
  private final CloudApplicationModule module;

  private final Provider<Context> applicationContextProvider;

  public CloudApplicationModule_ProvidePendingShareConverterFactory(CloudApplicationModule module, Provider<Context> applicationContextProvider) {  
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override 
  public EntityConverter<Pair<PrivateShare, ShareOwner>, File> get() {  
    // A new module call happens on every get(), so each injection site may get its own converter
    // unless the module or a scope reuses one. checkNotNull rejects a null converter with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePendingShareConverter(applicationContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvidePendingShareConverterFactory create(CloudApplicationModule module, Provider<Context> applicationContextProvider) {  
    return new CloudApplicationModule_ProvidePendingShareConverterFactory(module, applicationContextProvider);
  }
}
