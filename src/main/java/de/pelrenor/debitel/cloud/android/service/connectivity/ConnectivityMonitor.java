package de.pelrenor.debitel.cloud.android.service.connectivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import com.google.common.base.Predicate;
import com.google.common.collect.Sets;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.pelrenor.debitel.cloud.android.R;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receiver that listens to connection changes and notifies all registered listeners depending on the currently active connection type.<br />
 *
 * As many times as the device changes it's connectivity status (if from wifi to mobile data or from online to offline) one receives updates on them.
 *
 */
public class ConnectivityMonitor extends BroadcastReceiver implements SharedPreferences.OnSharedPreferenceChangeListener, IConnectivityChangedListener {

    private static final Logger LOG = LoggerFactory.getLogger("service_connectivity");

    /**
     * runs the notification tasks one after another
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * All processes that want updates on certain network changes have to be registered here, <br/>
     * they are re-registered automatically when the mobile data preference changes
     */
    private final Set<Pair<ConnectionType, IConnectivityChangedListener>> mConnectivityListeners = Sets.newCopyOnWriteArraySet();

    /**
     * Active network as last seen by NotificationTask. Only that task writes it, on the single
     * executor thread; any thread may read it. Starts with the network active at construction.
     */
    private final AtomicReference<Pair<ConnectionType, NetworkInfo>> mActiveNetwork;

    private final ConnectivityManager mConnectivityManager;

    private final BehaviorRelay<Boolean> internetAvailableRelay;

    private final Context context;

    /**
     * Representing the possible connection types which are the connection types a device can be connected with
     */
    public static enum ConnectionType {

        /**
         * Lower precedence number is preferred. OFFLINE (20) is far above every real type, so when
         * OFFLINE is active, NotifyFilter passes all listeners.
         */
        ETHERNET(4, "Ethernet-Verbindung"),

        WIFI(3, "Wifi-Verbindung"),

        BLUETOOTH(2, "Bluetooth-Verbindung"),

        MOBILE(1, "mobile Datenverbindung"),

        /**
         * no connection to the Internet
         */
        OFFLINE(20, "Offline");

        /**
         * Highest number has lowest priority,<br />
         * usage: particular type has higher priority as another if <code>type0.precedence < type1.precedence</code>
         */
        public final int precedence;

        public final String displayName;

        ConnectionType(int prec, String displayName) {
            this.precedence = prec;
            this.displayName = displayName;
        }

        /**
         * Null, disconnected, or any type not listed below all count as OFFLINE.
         */
        private static ConnectionType from(NetworkInfo nwInfo) {
            if (nwInfo != null && nwInfo.isConnectedOrConnecting()) {
                switch (nwInfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                    case ConnectivityManager.TYPE_WIMAX:
                        return ConnectionType.WIFI;

                    case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    case ConnectivityManager.TYPE_MOBILE:
                    case ConnectivityManager.TYPE_MOBILE_DUN:
                    case ConnectivityManager.TYPE_MOBILE_MMS:
                    case ConnectivityManager.TYPE_MOBILE_SUPL:
                        return ConnectionType.MOBILE;

                    case ConnectivityManager.TYPE_ETHERNET:
                    case ConnectivityManager.TYPE_VPN:
                        return ConnectionType.ETHERNET;

                    case ConnectivityManager.TYPE_BLUETOOTH:
                        return ConnectionType.BLUETOOTH;
                }
            }
            return ConnectionType.OFFLINE;
        }

        /**
         * Creates a Pair of the {@link ConnectionType} and the belonging {@link NetworkInfo} which indicated whether the passed nwInfo is
         * of the returned {@link ConnectionType} <br /><br />
         *
         * Mapping:<br/>
         * <table>
         *     <tr>
         *         <td>{@link ConnectionType}</td>
         *         <td>{@link ConnectivityManager}</td>
         *     </tr>
         *     <tr>
         *         <td>{@link ConnectionType#ETHERNET}</td>
         *         <td>{@link ConnectivityManager#TYPE_ETHERNET}</td>
         *     </tr>
         *     <tr>
         *         <td>{@link ConnectionType#ETHERNET}</td>
         *         <td>{@link ConnectivityManager#TYPE_VPN}</td>
         *     </tr>
         * </table>
         *
         * @param nwInfo Network, that changed which may be active
         * @return pair
         */
        public static Pair<ConnectionType, NetworkInfo> toPair(NetworkInfo nwInfo) {
            return Pair.create(from(nwInfo), nwInfo);
        }
    }

    /**
     * accepts all entries in {@code mConnectivityListeners} whose precedence is not greater than the one of the passed <code>activeConnectionType</code>
     */
    public static class NotifyFilter implements Predicate<Pair<ConnectionType, IConnectivityChangedListener>> {

        private final ConnectionType mActiveConnectionType;

        private NotifyFilter(ConnectionType activeConnectionType) {
            mActiveConnectionType = activeConnectionType;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean apply(Pair<ConnectionType, IConnectivityChangedListener> input) {
            // Example: with WIFI (3) active, listeners for MOBILE (1), BLUETOOTH (2) and WIFI (3)
            // pass, ETHERNET (4) does not. With MOBILE (1) active, only MOBILE listeners pass.
            return input.first.precedence <= mActiveConnectionType.precedence;
        }
    }

    /**
     * notifies the listener that {@code from} is not active anymore and {@code to} is the new active network
     */
    public static class NotificationTask implements Runnable {

        private final AtomicReference<Pair<ConnectionType, NetworkInfo>> mFromRef;
        private final Pair<ConnectionType, NetworkInfo> mTo;
        private final IConnectivityChangedListener mListener;

        public NotificationTask(AtomicReference<Pair<ConnectionType, NetworkInfo>> from, Pair<ConnectionType, NetworkInfo> to, IConnectivityChangedListener listener) {
            this.mFromRef = from;
            this.mTo = to;
            this.mListener = listener;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void run() {
            Pair<ConnectionType, NetworkInfo> from = this.mFromRef.get();
            // Only types are compared, so moving between two networks of the same type produces no
            // callbacks.
            if (!this.mTo.first.equals(from.first)) {
                LOG.info("New connection type available! Change from {} to {}", from.first.displayName, this.mTo.first.displayName);

                // Stored before the callbacks, so the monitor's filters already see the new type
                // when the callbacks run.
                this.mFromRef.set(this.mTo);

                // Deactivation of the old network always comes before activation of the new one.
                mListener.onNetworkDeactivated(from);
                mListener.onNetworkActivated(mTo);
            }
        }
    }

    public ConnectivityMonitor(Context context, BehaviorRelay<Boolean> internetAvailableRelay) {
        this.context = context;
        this.internetAvailableRelay = internetAvailableRelay;
        this.mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null without a network; toPair maps that to OFFLINE.
        this.mActiveNetwork = new AtomicReference<>(ConnectionType.toPair(this.mConnectivityManager.getActiveNetworkInfo()));
    }

    /**
     * Very simple check whether connection type is available at all, not more.<br />
     * If desired connection type is not available, further block of code, doing some work on the Internet connection, will most certainly fail.
     * @param type type to check for
     * @return boolean
     */
    public boolean isAvailable(ConnectionType type) {
        return isAvailableDoActionIfNot(type, null);
    }

    /**
     * This method is similar to {@code #isAvailable(ConnectionType) } except that you can pass an {@link android.app.Activity} as argument showing a snack bar if desired
     * connection type is not available.
     */
    public boolean isAvailableShowToastIfNot(ConnectionType type, Activity act) {

        return isAvailableDoActionIfNot(type, new ShowSnackBarAction(act));
    }

    /**
     * This method is similar to {@code #isAvailable(ConnectionType) } except that you can pass an {@link AbstractTextAction} as argument doing any action if desired
     * connection type is not available.
     */
    public boolean isAvailableDoActionIfNot(ConnectionType type, AbstractTextAction action) {

        // Checks the stored type, not the live state. It changes only once the queued
        // NotificationTask has run.
        switch (this.mActiveNetwork.get().first) {
            case OFFLINE:
                if (action != null) {
                    action.setText(R.string.error_connection);

                    action.doAction();
                }
                // While offline, only a request for OFFLINE counts as available. The action runs
                // either way.
                return ConnectionType.OFFLINE == type;
            case MOBILE:
                // On mobile data, only a MOBILE request is met. For example, asking for WIFI
                // returns false and shows the mobile-data message.
                if (ConnectionType.MOBILE.precedence == type.precedence) {
                    return true;
                }
                if (action != null) {
                    action.setText(R.string.error_mobile_data);

                    action.doAction();
                }
                return false;
            // WIFI, ETHERNET and BLUETOOTH meet every requested type, OFFLINE included.
            default:
                return true;
        }
    }

    /**
     * register for network updates, if callback is called depending on if there is {@link ConnectionType} available and is the same as listener's <code>forConnection</code> then also call back on registration
     * @param listener listener to register
     * @param forConnection
     * @param alsoCallBack whether the listener is called back right away when the connection type is available
     * @return is needed connection type available
     */
    public boolean registerConnectivityChangeListener(IConnectivityChangedListener listener, ConnectionType forConnection, boolean alsoCallBack) {
        // A null listener or type registers nothing and returns false.
        if (listener != null && forConnection != null) {
            // One entry per listener and type. Adding an equal pair again changes nothing.
            this.mConnectivityListeners.add(Pair.create(forConnection, listener));

            boolean isAvailable = isAvailable(forConnection);
            // OFFLINE can be current here only for listeners registered for OFFLINE, since other
            // types are then unavailable. The callback runs on the caller's thread.
            if (isAvailable && alsoCallBack) {
                Pair<ConnectionType, NetworkInfo> currentActiveNetwork = this.mActiveNetwork.get();
                if (currentActiveNetwork.first == ConnectionType.OFFLINE) {
                    listener.onNetworkDeactivated(currentActiveNetwork);
                } else {
                    listener.onNetworkActivated(currentActiveNetwork);
                }
            }
            return isAvailable;
        }
        return false;
    }

    /**
     * unregisters all registrations of the given listener
     * @param listener to unregister
     */
    public void unregisterConnectivityChangeListener(IConnectivityChangedListener listener) {
        if (listener != null) {
            Pair<ConnectionType, IConnectivityChangedListener> registration;
            for (Iterator<Pair<ConnectionType, IConnectivityChangedListener>> iter = this.mConnectivityListeners.iterator();
                 iter.hasNext(); ) {
                registration = iter.next();
                if (listener.equals(registration.second)) {
                    // Removing while iterating is fine: the copy-on-write iterator walks a
                    // snapshot.
                    this.mConnectivityListeners.remove(registration);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads the live active network instead of the intent extras, so every broadcast is
        // handled the same way.
        Pair<ConnectionType, NetworkInfo> activeNetwork = ConnectionType.toPair(mConnectivityManager.getActiveNetworkInfo());
        // The relay updates at once on the receiver thread, ahead of the queued listener
        // callbacks.
        emitInternetAvailableIfChanged(activeNetwork.first);
        // The monitor passes itself as listener. Fan-out then runs on the executor thread, one
        // broadcast after another, in arrival order.
        this.mExecutor.submit(new NotificationTask(this.mActiveNetwork, activeNetwork, this));
    }

    private void emitInternetAvailableIfChanged(ConnectionType type) {
        // True for any type but OFFLINE.
        boolean internetAvailable = type != ConnectionType.OFFLINE;

        // Emits only on a change. getValue is unboxed, so the relay must already hold a value
        // before the first broadcast.
        if (internetAvailable != internetAvailableRelay.getValue()) {
            internetAvailableRelay.accept(internetAvailable);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onNetworkActivated(Pair<ConnectionType, NetworkInfo> activeNetwork) {
        LOG.info("activated network is {}", ToStringBuilder.reflectionToString(activeNetwork));
        // Filtered against the type NotificationTask has just stored, i.e. the new network.
        // Sets.filter is a live view of the current listener set.
        Set<Pair<ConnectionType, IConnectivityChangedListener>> toNotify = Sets.filter(this.mConnectivityListeners, new NotifyFilter(this.mActiveNetwork.get().first));

        LOG.info("notifying {} of {} listeners", toNotify.size(), this.mConnectivityListeners.size());

        for (Pair<ConnectionType, IConnectivityChangedListener> callback : toNotify) {
            callback.second.onNetworkActivated(activeNetwork);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onNetworkDeactivated(Pair<ConnectionType, NetworkInfo> disabledNetwork) {
        LOG.info("deactivated network is {}", ToStringBuilder.reflectionToString(disabledNetwork));

        // Between two networks the lost network's type is used, so every listener that heard of
        // its activation hears about its loss. A change from or to OFFLINE uses the new type: after
        // a drop to OFFLINE, every listener hears about the lost network.
        final ConnectionType activeType = this.mActiveNetwork.get().first;
        final ConnectionType filterType = activeType == ConnectionType.OFFLINE || disabledNetwork.first == ConnectionType.OFFLINE ? activeType : disabledNetwork.first;
        Set<Pair<ConnectionType, IConnectivityChangedListener>> toNotify = Sets.filter(this.mConnectivityListeners, new NotifyFilter(filterType));
        LOG.info("notifying {} of {} listeners", toNotify.size(), this.mConnectivityListeners.size());
        for (Pair<ConnectionType, IConnectivityChangedListener> callback : toNotify) {
            callback.second.onNetworkDeactivated(disabledNetwork);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Only the mobile-data preference triggers re-registration.
        if (StringUtils.equals(this.context.getString(R.string.preferences_use_mobile_data), key)) {
            // Copy, then clear, then re-add. Each pair comes back once and, if its type is
            // available, gets a fresh callback through alsoCallBack=true.
            Set<Pair<ConnectionType, IConnectivityChangedListener>> copyOfListeners = Sets.newHashSet(this.mConnectivityListeners);
            this.mConnectivityListeners.removeAll(copyOfListeners);

            for (Pair<ConnectionType, IConnectivityChangedListener> registration : copyOfListeners) {
                registerConnectivityChangeListener(registration.second, registration.first, true);
            }
        }
    }
}
