/*
 * Holds the application-wide component, built once by setupComponent and handed to onInject;
 * onCreate forces that build at startup.
 */
package de.elnonix.dagger2.app;

import android.app.Application;
import android.content.Context;

import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerApplication<AppC> extends Application implements ComponentHolder<AppC> {

    private AppC applicationComponent;

    @Override public void onCreate() {
        super.onCreate();
        getComponent();
    }

    @Override public AppC getComponent() {
        // A null result from setupComponent leaves the field null, so the next call builds again.
        if (applicationComponent == null) {
            applicationComponent = setupComponent(this);

            // The field is already set here, so getComponent called inside onInject returns it
            // without recursion.
            onInject(applicationComponent);
        }

        return applicationComponent;
    }

    protected abstract AppC setupComponent(final Context context);
    protected abstract void onInject(final AppC component);
}
