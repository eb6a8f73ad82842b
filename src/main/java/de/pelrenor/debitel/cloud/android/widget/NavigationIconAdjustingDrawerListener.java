/*
 * Forwards drawer events to an ActionBarDrawerToggle but replaces the real slide offset with 0 or
 * 1, chosen by the navigation drawer fragment. The toggle's icon therefore stays at one end state
 * instead of following the drawer. Slide, open and close events reapply that state after the
 * toggle has handled the event; state changes are forwarded unchanged.
 */
package de.pelrenor.debitel.cloud.android.widget;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import de.pelrenor.debitel.cloud.android.fragments.NavigationDrawerFragment;

import java.lang.ref.WeakReference;

public class NavigationIconAdjustingDrawerListener implements DrawerLayout.DrawerListener {

    /**
     * Held weakly so the listener does not keep the fragment alive; a cleared reference skips the
     * icon adjustment.
     */
    private final WeakReference<NavigationDrawerFragment> weakFragment;
    private final ActionBarDrawerToggle actionBarDrawerToggle;

    public NavigationIconAdjustingDrawerListener(@NonNull final NavigationDrawerFragment fragment, @NonNull final ActionBarDrawerToggle toggle) {
        weakFragment = new WeakReference<>(fragment);
        actionBarDrawerToggle = toggle;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The real slideOffset is never passed on; only the fixed value from
        // ensureProperNavigationIcon reaches the toggle.
        ensureProperNavigationIcon(drawerView);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        actionBarDrawerToggle.onDrawerOpened(drawerView);
        ensureProperNavigationIcon(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        actionBarDrawerToggle.onDrawerClosed(drawerView);
        ensureProperNavigationIcon(drawerView);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        actionBarDrawerToggle.onDrawerStateChanged(newState);
    }

    @MainThread
    void ensureProperNavigationIcon(@NonNull final View drawerView) {
        final NavigationDrawerFragment fragment = weakFragment.get();
        // Adjusts only while the fragment is attached and not being removed; the offset is 1 when
        // the container fragment is not the top fragment, otherwise 0.
        if (fragment != null && fragment.isAdded() && !fragment.isRemoving())
            actionBarDrawerToggle.onDrawerSlide(drawerView, fragment.isContainerFragmentNotTopFragment() ? 1 : 0);
    }

}
