/*
 * Fills the tracker and connectivity monitor fields of CloudListFragment from two providers. Each
 * injectMembers call takes a fresh get() from both providers and sets the tracker before the
 * monitor. The static helpers set either field directly on a given instance. The generic
 * parameters mirror CloudListFragment's and have no effect on which values are injected.
 */
package de.pelrenor.debitel.cloud.android.fragments.abstracts;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;

import javax.inject.Provider;

public final class CloudListFragment_MembersInjector<FC, ActC> implements MembersInjector<CloudListFragment<FC, ActC>> {
    @Override
    public void injectMembers(final CloudListFragment<FC, ActC> instance) {
        // Tracker is set first, then the monitor; each comes from its provider's get() on this
        // call.
        injectTracker(instance, trackerProvider.get());
        injectConnectivityMonitor(instance, connectivityMonitorProvider.get());
    }

    /**
     * Static and generic, so it works for any CloudListFragment subclass without an injector
     * instance.
     */
    public static <FC, ActC> void injectTracker(final CloudListFragment<FC, ActC> instance,
                                                final Tracker tracker) {
        instance.tracker = tracker;
    }

    /**
     * Stores the monitor it is given directly, including null.
     */
    public static <FC, ActC> void injectConnectivityMonitor(final CloudListFragment<FC, ActC> instance,
                                                            final ConnectivityMonitor connectivityMonitor) {
        instance.connectivityMonitor = connectivityMonitor;
    }

    /**
     * Both providers are final and stay the same for every injection this injector performs.
     */
    private final Provider<Tracker> trackerProvider;
    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

    public CloudListFragment_MembersInjector(final Provider<Tracker> trackerProvider, final Provider<ConnectivityMonitor> connectivityMonitorProvider) {
        this.trackerProvider = trackerProvider;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
    }

    /**
     * The diamond takes FC and ActC from the caller; no values are fetched until injectMembers
     * runs.
     */
    public static <FC, ActC> MembersInjector<CloudListFragment<FC, ActC>> create(final  Provider<Tracker> trackerProvider, final  Provider<ConnectivityMonitor> connectivityMonitorProvider) {
        return new CloudListFragment_MembersInjector<>(trackerProvider, connectivityMonitorProvider);
    }
}
