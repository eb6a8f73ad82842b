/*
 * Gives a support FragmentActivity a Dagger component of type ActC through DaggerDelegate, which
 * keeps it in a support-library store fragment, and passes it to onInject after setup.
 */
package de.elnonix.dagger2.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import de.elnonix.dagger2.ComponentCreator;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerFragmentActivity<ActC, AppC> extends FragmentActivity
        implements ComponentCreator<ActC, AppC>, ComponentHolder<ActC> {

    private DaggerDelegate<ActC> daggerDelegate;

    @Override @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so getComponent is usable while it runs; read only after,
        // once the store is restored.
        daggerDelegate = new DaggerDelegate<ActC>(this, getComponentKeySuffix());
        super.onCreate(savedInstanceState);
        onInject(daggerDelegate.getComponent());
    }

    /**
     * Override to give instances of one class separate components.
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
