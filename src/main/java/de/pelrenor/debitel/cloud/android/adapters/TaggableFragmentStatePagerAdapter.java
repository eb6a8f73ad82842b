package de.pelrenor.debitel.cloud.android.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * A {@link FragmentStatePagerAdapter} that keeps track of the pages it currently holds, so a page
 * can be looked up by its position (its "tag") while it is alive, e.g. to reload it.
 */
public abstract class TaggableFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Pages created or restored by the pager, keyed by position. A page leaves the map when the
     * pager destroys it.
     */
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public TaggableFragmentStatePagerAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The state adapter hands back a restored page as well as a new one.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * @return the page at the given position, or null if the pager does not hold it right now
     */
    public Fragment getRegisteredFragment(final int position) {
        return registeredFragments.get(position);
    }
}
