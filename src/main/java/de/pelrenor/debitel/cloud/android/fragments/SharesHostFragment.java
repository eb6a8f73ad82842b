/*
 * Shows private and public shares as two swipeable tabs, each backed by its own SharesFragment
 * page. newInstance packs the title, a FileContext and a top-fragment flag into the arguments, and
 * CloudFragment reads the title from there. onCreateView inflates the layout and binds the tab
 * strip and pager. onActivityCreated runs only after the base class has obtained its component,
 * and then attaches the page adapter and the tabs. onDestroyView releases the bindings, so the
 * views must not be touched after it.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.adapters.NavigationAdapter;
import de.pelrenor.debitel.cloud.android.adapters.TaggableFragmentStatePagerAdapter;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.FragmentComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.EmptyModule;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.CloudFragment;
import de.pelrenor.debitel.cloud.android.fragments.shares.SharesFragment;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.FileContext;
import de.pelrenor.debitel.cloud.android.widget.ViewPager;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Host for a {@link TaggableFragmentStatePagerAdapter} populating {@link SharesFragment}
 * instances. Utilized to display both, private and public shares with each one residing within
 * its own tab.
 */
public class SharesHostFragment
        extends CloudFragment<FragmentComponent, ActivityComponent> {

    /**
     * Created anew in every onActivityCreated and handed to the pager; it lives only as long as
     * the current view.
     */
    private TaggableFragmentStatePagerAdapter adapter;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it is null
     * before the first view exists.
     */
    private Unbinder unbinder;

    /**
     * Filled through SharesHostFragment_MembersInjector once onInject runs; only then may it be
     * read.
     */
    @Inject
    protected AccountAccessor accountAccessor;
    /**
     * Bound in onCreateView and set back to null when the binding is released in onDestroyView.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Requires a navigation item whose text resource resolves in ctx, because the title string is
     * resolved here and not later.
     */
    public static Fragment newInstance(final Context ctx,
                                       final NavigationAdapter.NavigationItem navigationItem) {

        final Bundle args = new Bundle();
        final SharesHostFragment shareHostFragment = new SharesHostFragment();

        // CloudFragment.onAttach reads this same key to set the MainActivity title, so the two
        // keys must stay identical.
        args.putString("de.pelrenor.debitel.cloud.android.args.title", ctx.getString(navigationItem.getTextResId()));
        args.putParcelable("de.pelrenor.debitel.cloud.android.args.file_context", new FileContext(ctx, navigationItem));
        // Always true here: the host is created only as a top-level navigation target.
        args.putBoolean("de.pelrenor.debitel.cloud.android.args.is_top_fragment", true);

        // Arguments must be set before the fragment is attached, because onAttach already reads
        // the title from them.
        shareHostFragment.setArguments(args);
        return shareHostFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View root = inflater.inflate(R.layout.fragment_share_host, container, false);
        // Binding has to happen here, before onActivityCreated, which uses pager and tabLayout.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets pager and tabLayout to null; a second unbind without a new bind throws
        // IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // The super call has to come first: CloudFragment calls getComponent() there, which leads
        // to onInject, and onInject fills accountAccessor, which the next line reads.
        super.onActivityCreated(savedInstanceState);

        // The pages use getChildFragmentManager(), so they live and are restored with this host.
        adapter = new ShareFragmentPager(getContext(), accountAccessor, getChildFragmentManager());
        // The adapter is set before setupWithViewPager so the tabs are built from getCount and
        // getPageTitle, giving two tabs.
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    public FragmentComponent setupComponent(final ActivityComponent parent) {
        // The fragment component is a child of the activity component, created with parent.plus.
        return parent.plus(new EmptyModule());
    }

    @Override
    protected void onInject(final FragmentComponent component) {
        // Injecting this fragment sets accountAccessor and the fields inherited from
        // CloudFragment.
        component.inject(this);
    }

    // supply both, private and public shares fragments as tabbable pages of this view pager
    private static class ShareFragmentPager extends TaggableFragmentStatePagerAdapter {

        // pair up fragment type <-> title resource of that fragment
        private final static List<Pair<String, Integer>> fragmentTypes = Arrays
                .asList(new Pair<>("private", R.string.private_shares),
                        new Pair<>("public", R.string.public_shares));

        /**
         * Used to resolve the tab titles and to build each page fragment.
         */
        private final Context context;
        private final AccountAccessor accountAccessor;

        /**
         * fragmentManager is the host's child manager, so the pages are saved and restored
         * together with the host.
         */
        public ShareFragmentPager(final Context context, final AccountAccessor accountAccessor,
                                  final FragmentManager fragmentManager) {
            super(fragmentManager);
            this.context = context;
            this.accountAccessor = accountAccessor;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // Position 0 gives R.string.private_shares and position 1 gives
            // R.string.public_shares; any other position throws IndexOutOfBoundsException.
            return context.getString(fragmentTypes.get(position).second);
        }

        @Override
        public Fragment getItem(final int position) {
            // A new SharesFragment is built for each requested position, for example position 1
            // gives one with the type string "public".
            return SharesFragment.newInstance(context, NavigationAdapter.NavigationItem.SHARES,
                    fragmentTypes.get(position).first);
        }

        @Override
        public int getCount() {
            // Always 2, matching the entries in fragmentTypes.
            return fragmentTypes.size();
        }
    }
}
