/*
 * Gives a support Fragment a component of type FC through DaggerDelegate, built from the host
 * activity's component and kept in the activity's retained store. onCreate injects it, and
 * save-state tracking lets onDestroy tell recreation apart from final removal so the stored
 * component is dropped only in the latter case.
 */
package de.elnonix.dagger2.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import de.elnonix.dagger2.ComponentCreator;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerFragment<FC, ActC> extends Fragment
        implements ComponentCreator<FC, ActC>, ComponentHolder<FC> {

    private DaggerDelegate<FC> daggerDelegate;

    @SuppressWarnings("unchecked")
    @Override public void onCreate(final Bundle savedInstanceState) {
        // The fragment is attached by onCreate, so the delegate can read its host activity.
        daggerDelegate = new DaggerDelegate<FC>(this, getComponentKeySuffix());
        super.onCreate(savedInstanceState);
        onInject(daggerDelegate.getComponent());
    }

    /**
     * Set when state is saved and cleared when view state is restored afterward.
     */
    private boolean wasOnSaveInstanceStateCalled;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        wasOnSaveInstanceStateCalled = true;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        wasOnSaveInstanceStateCalled = false;
    }

    @Override
    public void onDestroy() {
        // On a configuration change, state is saved first and the fragment is not removing, so the
        // check fails and the component stays for the new instance. A retained fragment, a
        // fragment destroyed without a prior save, or one being removed goes on to onFinishing.
        if (getRetainInstance() || !wasOnSaveInstanceStateCalled || isRemoving()) {
            onFinishing();
        }
        super.onDestroy();
    }

    /**
     * Called when the hosting Activity gets destroyed or the Fragment is finished or removed. Removes this
     * fragment's component from the retained store unless the hosting Activity is finishing.
     */
    protected void onFinishing() {
        final Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            daggerDelegate.destroyComponent();
        }
    }

    @Override
    public FC getComponent() {
        return daggerDelegate.getComponent();
    }

    /**
     * Override so that several instances of this class keep separate components.
     */
    protected String getComponentKeySuffix() {
        return "";
    }

    protected abstract void onInject(FC component);

}
