/*
 * Gives a plain Activity a Dagger component of type ActC through DaggerDelegate, built from the
 * application's component and kept in a retained store across recreation, then passed to onInject.
 */
package de.elnonix.dagger2.app;

import android.app.Activity;
import android.os.Bundle;

import de.elnonix.dagger2.ComponentCreator;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerActivity<ActC, AppC> extends Activity implements ComponentCreator<ActC, AppC>,
        ComponentHolder<ActC> {

    private DaggerDelegate<ActC> daggerDelegate;

    @Override @SuppressWarnings("unchecked")
    protected void onCreate(final Bundle savedInstanceState) {
        // Fetching only after super.onCreate lets the delegate find the store fragment restored
        // there.
        daggerDelegate = new DaggerDelegate<ActC>(this, getComponentKeySuffix());
        super.onCreate(savedInstanceState);
        onInject(daggerDelegate.getComponent());
    }

    /**
     * Override to separate instances of one class; otherwise they share one stored component.
     */
    protected String getComponentKeySuffix() {
        return "";
    }

    @Override
    public ActC getComponent() {
        return daggerDelegate.getComponent();
    }

    protected abstract void onInject(ActC component);

}
