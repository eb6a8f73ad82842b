package de.elnonix.pinlock.dagger.app;

import android.os.Bundle;

import com.takisoft.fix.support.v7.preference.PreferenceFragmentCompatDividers;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.dagger2.ComponentHolder;

/**
 * Builds its component from the activity's component once, on first use, and injects itself at
 * that moment.
 */
public abstract class DaggerPreferenceFragmentCompat<FC, ActC> extends PreferenceFragmentCompatDividers implements ComponentHolder<FC> {

    private FC fragmentComponent;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initialize here the component to be shared with other classes.
        getComponent();
    }

    @Override
    public FC getComponent() {
        // The first call, whether from onActivityCreated or another class, builds and injects.
        // Later calls return the same instance. The first call needs getActivity() to return the
        // host activity.
        if (fragmentComponent == null) {
            ActC activityComponent = ComponentFinder.findComponent(getActivity());
            fragmentComponent = setupComponent(activityComponent);
            onInject(fragmentComponent);
        }
        return fragmentComponent;
    }

    /**
     * Give the implementing class the opportunity to inject itself.
     * @param component The fragment component.
     */
    protected abstract void onInject(FC component);

    /**
     * Give the implementing class the opportunity to use a component from the 'parent', here the activity component.
     * @param activityComponent The activity component.
     */
    protected abstract FC setupComponent(ActC activityComponent);
}
