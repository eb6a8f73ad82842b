/*
 * Lazily builds a receiver-level component from the application's component and injects it.
 * onReceive triggers that, so a subclass overriding onReceive should call super first to get its
 * fields injected.
 */
package de.elnonix.dagger2.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.elnonix.dagger2.ComponentFinder;

public abstract class DaggerBroadcastReceiver<SC, AppC> extends BroadcastReceiver {

    private SC serviceComponent;

    @Override public void onReceive(final Context context, final Intent intent) {
        getComponent(context);
    }

    public SC getComponent(final Context context) {
        if (serviceComponent == null) {
            // The application's component is looked up from the application context, not the
            // receiving context.
            serviceComponent = setupComponent(
                    ComponentFinder.<AppC> findComponent(context.getApplicationContext()));

            onInject(serviceComponent);
        }

        return serviceComponent;
    }

    protected abstract SC setupComponent(final AppC appComponent);
    protected abstract void onInject(final SC component);
}
