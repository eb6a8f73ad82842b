/*
 * Runs a wrapped PlanStep only when ConnectivityMonitor reports the required connection type, and
 * cancels that step when a network loss arrives during the run. doStep registers itself as a
 * listener, runs the step, then unregisters in a finally block. Cancellation comes through
 * onNetworkDeactivated on the monitor's notification thread, not on the thread running doStep.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.SyncStats;
import android.net.NetworkInfo;
import android.util.Pair;

import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor.ConnectionType;
import de.pelrenor.debitel.cloud.android.service.connectivity.IConnectivityChangedListener;

import java.io.IOException;

public class ConnectivityRequiringPlanStepWrapper implements IConnectivityChangedListener, PlanStep {

    private final ConnectionType connectionType;
    private final ConnectivityMonitor connectivityMonitor;
    public final PlanStep wrappedStep;

    public ConnectivityRequiringPlanStepWrapper(PlanStep wrappedStep, ConnectivityMonitor connectivityMonitor, ConnectionType connectionType) {
        this.wrappedStep = wrappedStep;
        this.connectivityMonitor = connectivityMonitor;
        this.connectionType = connectionType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doStep(SyncStats syncResult) throws PlanException {
        // With alsoCallBack false no callback fires at registration, and the result is the
        // monitor's isAvailable. For example, requiring WIFI while the active type is MOBILE
        // returns false and leads to the exception below, while requiring MOBILE on Wi-Fi returns
        // true.
        if (this.connectivityMonitor.registerConnectivityChangeListener(this, this.connectionType, false)) {
            try {
                this.wrappedStep.doStep(syncResult);
            } finally {
                // Removes every registration of this wrapper, even when the step throws, so later
                // network changes cannot cancel a finished step.
                this.connectivityMonitor.unregisterConnectivityChangeListener(this);
            }
        } else {
            throw new PlanException(new IOException(String.format("%s is not available", this.connectionType.displayName)), false, true);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancelStep() {
        this.wrappedStep.cancelStep();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onNetworkActivated(Pair<ConnectionType, NetworkInfo> activeNetwork) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onNetworkDeactivated(Pair<ConnectionType, NetworkInfo> disabledNetwork) {
        // For example, a wrapper registered for MOBILE hears of a drop from Wi-Fi to OFFLINE,
        // because the monitor then filters with OFFLINE's precedence of 20 and so notifies every
        // listener.
        this.wrappedStep.cancelStep();
    }
}
