package de.elnonix.dagger2;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the component a child builds its own component from. Starting at the given object, it
 * walks up the chain of holders (child fragment, parent fragment, activity, application) and
 * returns the first component a {@link ComponentHolder} hands out.
 */
public final class ComponentFinder {

    private ComponentFinder() {
    }

    /**
     * Works for an Application, an Activity, a Service, any other Context, a support or
     * framework Fragment, or a plain ComponentHolder.
     *
     * @throws IllegalStateException if no holder on the way up has a component
     */
    @SuppressWarnings("unchecked")
    public static <C> C findComponent(final Object object) {
        Object current = object;
        while (current != null) {
            if (current instanceof ComponentHolder) {
                final Object component = ((ComponentHolder<?>) current).getComponent();
                if (component != null) {
                    return (C) component;
                }
            }
            current = getParent(current);
        }
        throw new IllegalStateException("No Dagger component found above " + object);
    }

    /**
     * Lets target, which must be a {@link ComponentCreator}, build its component from the
     * parent's component.
     */
    @SuppressWarnings("unchecked")
    public static <C> C setupComponent(final Object target, final Object parentComponent) {
        if (!(target instanceof ComponentCreator)) {
            throw new IllegalArgumentException(target + " is no " + ComponentCreator.class.getSimpleName());
        }
        return ((ComponentCreator<C, Object>) target).setupComponent(parentComponent);
    }

    /**
     * The next object up the chain, or null at the top (the application).
     */
    private static Object getParent(final Object child) {
        final Object parent;
        if (child instanceof android.support.v4.app.Fragment) {
            final android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) child;
            parent = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity();
        } else if (child instanceof android.app.Fragment) {
            final android.app.Fragment fragment = (android.app.Fragment) child;
            parent = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity();
        } else if (child instanceof Application) {
            parent = null;
        } else if (child instanceof Activity) {
            parent = ((Activity) child).getApplication();
        } else if (child instanceof Service) {
            parent = ((Service) child).getApplication();
        } else if (child instanceof ContextWrapper && ((ContextWrapper) child).getBaseContext() != null) {
            parent = ((ContextWrapper) child).getBaseContext();
        } else if (child instanceof Context) {
            parent = ((Context) child).getApplicationContext();
        } else {
            parent = null;
        }
        // e.g. a context that is its own application context
        return parent == child ? null : parent;
    }
}
