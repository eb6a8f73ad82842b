/*
 * Gives a support ListFragment a component of type FC through DaggerDelegate, built from the host
 * activity's component and held in that activity's retained store. onCreate injects it, and
 * onDestroy calls onFinishing only when the fragment is not about to be recreated from saved
 * state.
 */
package de.elnonix.dagger2.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;

import de.elnonix.dagger2.ComponentCreator;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerListFragment<FC, ActC> extends ListFragment
        implements ComponentCreator<FC, ActC>, ComponentHolder<FC> {

    private DaggerDelegate<FC> daggerDelegate;

    @SuppressWarnings("unchecked")
    @Override public void onCreate(final Bundle savedInstanceState) {
        // Created in onCreate, once attached, because the delegate reads the host activity.
        daggerDelegate = new DaggerDelegate<FC>(this, getComponentKeySuffix());
        super.onCreate(savedInstanceState);
        onInject(daggerDelegate.getComponent());
    }

    /**
     * True between a state save and the following view-state restore.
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
        // On rotation the save sets the flag, nothing is removing, and onFinishing is skipped, so
        // the stored component survives. When the fragment is removed or retained, or is destroyed
        // with no pending save, onFinishing runs.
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
     * Override to keep several instances of one class apart in the store.
     */
    protected String getComponentKeySuffix() {
        return "";
    }

    protected abstract void onInject(FC component);
}
