/*
 * Dagger factory that produces an ImageLoader on demand. It pulls the context, preferences and
 * connectivity monitor from their providers and passes them to ActivityModule.getImageLoader.
 * Construction only stores the module and the providers, so no dependency is resolved until get()
 * is called. Each get() asks every provider again and calls the module method once.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.download.ImageLoader;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;

import javax.inject.Provider;

public final class ActivityModule_GetImageLoaderFactory implements Factory<ImageLoader> {
  private final ActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DefaultPreferences> defaultPreferencesProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  public ActivityModule_GetImageLoaderFactory(
      ActivityModule module,
      Provider<Context> contextProvider,
      Provider<DefaultPreferences> defaultPreferencesProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.defaultPreferencesProvider = defaultPreferencesProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  @Override
  public ImageLoader get() {
    // The providers are queried in parameter order. A null result from the module method makes
    // checkNotNull throw a NullPointerException with the message below, so null never enters the
    // graph.
    return Preconditions.checkNotNull(
        module.getImageLoader(
          contextProvider.get(),
          defaultPreferencesProvider.get(),
          connectivityMonitorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor with these arguments.
   */
  public static ActivityModule_GetImageLoaderFactory create(ActivityModule module,
      Provider<Context> contextProvider,
      Provider<DefaultPreferences> defaultPreferencesProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    return new ActivityModule_GetImageLoaderFactory(
        module, contextProvider, defaultPreferencesProvider, connectivityMonitorProvider);
  }
}
