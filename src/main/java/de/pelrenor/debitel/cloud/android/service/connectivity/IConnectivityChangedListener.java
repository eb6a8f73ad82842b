package de.pelrenor.debitel.cloud.android.service.connectivity;

import android.net.NetworkInfo;
import android.util.Pair;

import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor.ConnectionType;

/**
 * Callbacks come on the monitor's executor thread. The optional callback at registration runs on
 * the registering thread.
 */
public interface IConnectivityChangedListener {

    /**
     * called after activation of a network
     *
     * @param activeNetwork network
     */
    void onNetworkActivated(Pair<ConnectionType, NetworkInfo> activeNetwork);

    /**
     * called after deactivation of a network
     *
     * @param disabledNetwork inactive network
     */
    void onNetworkDeactivated(Pair<ConnectionType, NetworkInfo> disabledNetwork);
}
