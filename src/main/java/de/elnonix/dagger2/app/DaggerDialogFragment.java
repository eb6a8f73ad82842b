/*
 * Gives a support DialogFragment a component of type FC through DaggerDelegate, built from the
 * host activity's component and kept in that activity's retained store. onCreate injects it.
 * onDestroy uses the save-state flag to tell a destroy the platform will recreate from one where
 * the fragment is going away, and calls onFinishing only for the latter.
 */
package de.elnonix.dagger2.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import de.elnonix.dagger2.ComponentCreator;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerDialogFragment<FC, ActC> extends DialogFragment
        implements ComponentCreator<FC, ActC>, ComponentHolder<FC> {

    private DaggerDelegate<FC> daggerDelegate;

    @SuppressWarnings("unchecked")
    @Override public void onCreate(final Bundle savedInstanceState) {
        // Done in onCreate, where the fragment is attached, so the delegate can read the host
        // activity.
        daggerDelegate = new DaggerDelegate<FC>(this, getComponentKeySuffix());
        super.onCreate(savedInstanceState);
        onInject(daggerDelegate.getComponent());
    }

    /**
     * True from onSaveInstanceState until the next onViewStateRestored.
     */
    private boolean wasOnSaveInstanceStateCalled;

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        wasOnSaveInstanceStateCalled = true;
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        wasOnSaveInstanceStateCalled = false;
    }

    @Override
    public void onDestroy() {
        // Example: on rotation the state is saved first, so the flag is true and the fragment is
        // not removing; onFinishing is skipped and the stored component survives for the recreated
        // dialog. When the dialog is removed, isRemoving is true and onFinishing runs.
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
     * Override to keep separate components for several instances of one class.
     */
    protected String getComponentKeySuffix() {
        return "";
    }

    protected abstract void onInject(FC component);
}
