/*
 * Dagger factory for FolderContentModule.provideHeaderResources: each get() takes the Context from
 * its provider, asks the module for a new AndroidHeaderResources and throws NullPointerException
 * if the module returned null. create simply forwards to the constructor.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.ui.files.headers.HeaderResources;

import javax.inject.Provider;

public final class FolderContentModule_ProvideHeaderResourcesFactory implements Factory<HeaderResources> {
  private final FolderContentModule module;

  /**
   * Supplies the module's applicationContext argument and is resolved again on every get().
   */
  private final Provider<Context> applicationContextProvider;

  public FolderContentModule_ProvideHeaderResourcesFactory(
      FolderContentModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public HeaderResources get() {  
    return Preconditions.checkNotNull(
        module.provideHeaderResources(applicationContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FolderContentModule_ProvideHeaderResourcesFactory create(
      FolderContentModule module,
      Provider<Context> applicationContextProvider) {
    return new FolderContentModule_ProvideHeaderResourcesFactory(module, applicationContextProvider);
  }
}
