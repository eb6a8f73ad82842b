/*
 * Gives an IntentService a component built once from the application's component and handed to
 * onInject. onCreate forces the build, so fields are set before any intent is handled.
 */
package de.elnonix.dagger2.app;

import android.app.IntentService;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerIntentService<SC, AppC> extends IntentService implements ComponentHolder<SC> {

    private SC serviceComponent;

    public DaggerIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getComponent();
    }

    @Override
    public SC getComponent() {
        // Later calls return the cached instance; a null result from setupComponent is retried on
        // the next call.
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
