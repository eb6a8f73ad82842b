/*
 * Dagger module that binds ImageLoader to a GlideImageLoader built from the application context,
 * default preferences and connectivity monitor supplied by the graph.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.download.GlideImageLoader;
import de.pelrenor.debitel.cloud.android.download.ImageLoader;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;

/**
 * Provides the image loader used by activities.
 */
@Module
public class ActivityModule {

    @Provides
    ImageLoader getImageLoader(Context context, DefaultPreferences defaultPreferences, ConnectivityMonitor connectivityMonitor) {
        // Each call builds a new loader; the method keeps no state of its own.
        return new GlideImageLoader(context, defaultPreferences, connectivityMonitor);
    }

}
