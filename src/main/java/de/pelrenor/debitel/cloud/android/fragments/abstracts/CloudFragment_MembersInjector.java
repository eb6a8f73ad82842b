/*
 * Fills the tracker and connectivity monitor fields of CloudFragment from two providers.
 * injectMembers sets the tracker first and the monitor second, taking a fresh get() from each
 * provider on every call. The static inject methods let the fields be set directly. The type
 * parameters only carry CloudFragment's generic signature through and do not affect what is
 * injected.
 */
package de.pelrenor.debitel.cloud.android.fragments.abstracts;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;

import javax.inject.Provider;

public final class CloudFragment_MembersInjector<FC, ActC> implements MembersInjector<CloudFragment<FC, ActC>> {
    @Override
    public void injectMembers(final CloudFragment<FC, ActC> instance) {
        // Tracker is set before the monitor; neither step reads the other field.
        injectTracker(instance, trackerProvider.get());
        injectConnectivityMonitor(instance, connectivityMonitorProvider.get());
    }

    /**
     * Static and generic, so it accepts any CloudFragment whatever its component types.
     */
    public static <FC, ActC> void injectTracker(final CloudFragment<FC, ActC> instance,
                                                final Tracker tracker) {
        instance.tracker = tracker;
    }

    /**
     * Sets the field directly; a null monitor would be stored as is.
     */
    public static <FC, ActC> void injectConnectivityMonitor(final CloudFragment<FC, ActC> instance,
                                                            final ConnectivityMonitor connectivityMonitor) {
        instance.connectivityMonitor = connectivityMonitor;
    }

    /**
     * Kept for the life of the injector and asked on each injectMembers call.
     */
    private final Provider<Tracker> trackerProvider;
    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

    public CloudFragment_MembersInjector(final Provider<Tracker> trackerProvider, final Provider<ConnectivityMonitor> connectivityMonitorProvider) {
        this.trackerProvider = trackerProvider;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
    }

    /**
     * The diamond infers FC and ActC from the call site; the new injector holds just the two
     * providers.
     */
    public static <FC, ActC> MembersInjector<CloudFragment<FC, ActC>> create(final  Provider<Tracker> trackerProvider, final  Provider<ConnectivityMonitor> connectivityMonitorProvider) {
        return new CloudFragment_MembersInjector<>(trackerProvider, connectivityMonitorProvider);
    }
}
