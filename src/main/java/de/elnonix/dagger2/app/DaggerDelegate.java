/*
 * Finds or creates the Dagger component for an activity or fragment and keeps it in a retained
 * store fragment, so it outlives configuration changes. One store fragment per activity is found
 * by a fixed tag and shared by the activity and its fragments, each delegate using its own key.
 * getComponent caches the result: it asks the store first, otherwise builds a new component from
 * the parent's component and saves it. destroyComponent removes the key again.
 */
package de.elnonix.dagger2.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.dagger2.ComponentStore;

import java.util.Locale;

class DaggerDelegate<C> {

    /**
     * One fixed tag means every delegate in the same activity finds the same store fragment.
     */
    private static final String TAG_RETAINED_COMPONENT_FRAGMENT =
            String.format(Locale.ENGLISH, "%s#%s", DaggerDelegate.class.getName(), "RETAINED_COMPONENT_FRAGMENT");

    /**
     * Object the component is built for: the activity or fragment itself.
     */
    private final Object target;
    /**
     * Host activity, used to reach its fragment manager.
     */
    private final Activity activity;
    /**
     * Source of the parent component: the application for an activity, the host activity for a
     * fragment.
     */
    private final Object parent;
    private final String key;

    private C component;

    DaggerDelegate(final Activity activity, final String keySuffix) {
        this.activity = activity;
        this.target = activity;
        this.parent = activity.getApplication();
        this.key = createComponentKey(activity, keySuffix);
    }

    DaggerDelegate(final Fragment fragment, final String keySuffix) {
        // getActivity is read here, so the fragment must already be attached, as it is in
        // onCreate.
        this.activity = fragment.getActivity();
        this.target = fragment;
        this.parent = fragment.getActivity();
        this.key = createComponentKey(fragment, keySuffix);
    }

    /**
     * E.g. class com.example.Main with suffix "a" gives
     * "de.elnonix.dagger2.RetainedComponent#com.example.Main#a"; same class and suffix share one
     * entry.
     */
    private static String createComponentKey(final Object object, final String keySuffix) {
        return String.format(Locale.ENGLISH, "%s#%s#%s", "de.elnonix.dagger2.RetainedComponent",
                object.getClass().getCanonicalName(), keySuffix);
    }

    C getComponent() {
        // Cached per delegate, so the store is consulted only on the first call.
        if (component == null) {
            component = retrieveComponent();
        }
        return component;
    }

    void destroyComponent() {
        // Only looks up, never creates a store; with no store nothing is removed. The delegate's
        // cached component field is left set.
        final Object retainedFragment = tryToRetrieveRetainedFragment();
        if (retainedFragment instanceof ComponentStore) {
            final ComponentStore<C> componentStore = ComponentStore.class.cast(retainedFragment);
            componentStore.setComponent(key, null);
        }
    }

    private C retrieveComponent() {
        // The store is obtained first so a newly built component can be saved in it right away.
        final Object retainedFragment = getOrCreateRetainedFragment();
        component = tryToRetrieveComponentFromRetainedFragment(retainedFragment);
        if (component == null) {
            // Nothing is stored under this key yet, as on first creation, so a fresh component is
            // built from the parent's component.
            component = ComponentFinder.setupComponent(target, ComponentFinder.findComponent(parent));
            if (component == null) {
                throw new IllegalStateException("No Dagger component could be secured.");
            }
            // ComponentStore.class.cast throws ClassCastException if the store fragment is not a
            // ComponentStore.
            final ComponentStore<C> componentStore = ComponentStore.class.cast(retainedFragment);
            componentStore.setComponent(key, component);
        }

        return component;
    }

    private Object getOrCreateRetainedFragment() {
        final Object retainedFragment = tryToRetrieveRetainedFragment();
        return retainedFragment == null ? createRetainedFragment() : retainedFragment;
    }

    private Object tryToRetrieveRetainedFragment() {
        // FragmentActivity subclasses, AppCompatActivity included, use the support manager and
        // others the native one; createRetainedFragment branches the same way, so lookup and
        // creation always use one manager.
        if (activity instanceof FragmentActivity) {
            final FragmentActivity compatActivity = FragmentActivity.class.cast(activity);

            return compatActivity.getSupportFragmentManager().findFragmentByTag(TAG_RETAINED_COMPONENT_FRAGMENT);
        }
        return activity.getFragmentManager().findFragmentByTag(TAG_RETAINED_COMPONENT_FRAGMENT);
    }

    private Object createRetainedFragment() {
        if (activity instanceof FragmentActivity) {
            final FragmentActivity fragmentActivity = FragmentActivity.class.cast(activity);
            return createRetainedFragmentCompat(fragmentActivity.getSupportFragmentManager());
        }
        return createRetainedFragmentNative(activity.getFragmentManager());
    }

    private android.app.Fragment createRetainedFragmentNative(FragmentManager fm) {
        android.app.Fragment fragment = new RetainComponentFragment<C>();
        final FragmentTransaction fragmentTransaction =
                fm.beginTransaction().add(fragment, TAG_RETAINED_COMPONENT_FRAGMENT);
        // Native commitNow exists from API 24; older versions commit and then execute pending
        // transactions. Either way the fragment is added before it is returned, so a later tag
        // lookup finds it and no second store is added.
        if (Build.VERSION.SDK_INT >= 24) {
            fragmentTransaction.commitNow();
        } else {
            fragmentTransaction.commit();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    private android.support.v4.app.Fragment createRetainedFragmentCompat(
            android.support.v4.app.FragmentManager fragmentManager) {
        android.support.v4.app.Fragment fragment = new RetainComponentFragmentCompat<C>();

        // commitNow adds the store synchronously, so a tag lookup right after this finds it.
        fragmentManager.beginTransaction()
                .add(fragment, TAG_RETAINED_COMPONENT_FRAGMENT)
                .commitNow();

        return fragment;
    }

    private C tryToRetrieveComponentFromRetainedFragment(final Object retainedFragment) {
        // A tagged fragment that is not a ComponentStore gives null, and so does a missing key.
        if (retainedFragment instanceof ComponentStore) {
            final ComponentStore<C> componentStore = ComponentStore.class.cast(retainedFragment);

            return componentStore.getComponent(key);
        }
        return null;
    }
}
