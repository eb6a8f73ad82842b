/*
 * Gives a Service a component built once from the application's component and passed to onInject;
 * onCreate forces the build before the service handles work.
 */
package de.elnonix.dagger2.app;

import android.app.Service;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerService<SC, AppC> extends Service implements ComponentHolder<SC> {

    private SC serviceComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        getComponent();
    }

    @Override
    public SC getComponent() {
        // Built only while the field is null, so a null setupComponent result is retried on the
        // next call.
        if (serviceComponent == null) {
            serviceComponent = setupComponent(
                    ComponentFinder.<AppC> findComponent(getApplication()));

            onInject(serviceComponent);
        }

        return serviceComponent;
    }

    protected abstract SC setupComponent(final AppC appComponent);
    protected abstract void onInject(final SC component);
}
