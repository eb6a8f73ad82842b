/*
 * Gives an AppCompatActivity a Dagger component of type ActC through DaggerDelegate and passes it
 * to onInject. Because AppCompatActivity is a FragmentActivity, the delegate keeps the component
 * in a support-library store fragment.
 */
package de.elnonix.dagger2.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import de.elnonix.dagger2.ComponentCreator;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerAppCompatActivity<ActC, AppC> extends AppCompatActivity
        implements ComponentCreator<ActC, AppC>,ComponentHolder<ActC> {

    private DaggerDelegate<ActC> daggerDelegate;

    @Override @SuppressWarnings("unchecked")
    protected void onCreate(final Bundle savedInstanceState) {
        // Assigned before super.onCreate so getComponent works while it runs; the component is
        // read only after it.
        daggerDelegate = new DaggerDelegate<ActC>(this, getComponentKeySuffix());
        super.onCreate(savedInstanceState);
        onInject(daggerDelegate.getComponent());
    }

    @Override public ActC getComponent() {
        return daggerDelegate.getComponent();
    }

    protected String getComponentKeySuffix() {
        return "";
    }

    protected abstract void onInject(ActC component);

}
