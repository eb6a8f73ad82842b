/*
 * Gives a sync adapter a component built from the application's component and handed to onInject.
 * Nothing runs at construction; the build happens on the first onPerformSync or explicit
 * getComponent call. So a subclass overriding onPerformSync must call super (or getComponent)
 * before using injected fields.
 */
package de.elnonix.dagger2.app;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerSyncAdapter<SC, AppC> extends AbstractThreadedSyncAdapter implements ComponentHolder<SC> {

    private SC serviceComponent;

    public DaggerSyncAdapter(final Context context, final boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(final Account account, final Bundle extras, final String authority, final ContentProviderClient provider, final SyncResult syncResult) {
        // onPerformSync runs on the adapter's own sync thread, so the first build happens there
        // unless getComponent was called earlier.
        getComponent();
    }

    @Override
    public SC getComponent() {
        if (serviceComponent == null) {
            serviceComponent = setupComponent(
                    ComponentFinder.<AppC> findComponent(getContext().getApplicationContext()));

            onInject(serviceComponent);
        }

        return serviceComponent;
    }

    protected abstract SC setupComponent(final AppC appComponent);
    protected abstract void onInject(final SC component);
}
