/*
 * Runs the main screen's side drawer: a list of navigation items under a header that shows the
 * user's display and account names and a link to personal data. Item and header clicks close the
 * drawer and are passed on to the hosting activity when it implements the callbacks interface.
 * After the views exist, the activity calls setUp with its drawer layout and toolbar. From then
 * on, back-stack changes and drawer events switch the toolbar icon between the drawer symbol and
 * the back arrow, and the toolbar button either pops the back stack or toggles the drawer. The
 * selected item survives recreation through the saved state.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.common.base.Optional;

import de.elnonix.dagger2.ComponentFinder;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.adapters.NavigationAdapter;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.databinding.LayoutDrawerHeaderBinding;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.ui.main.MainComponent;
import de.pelrenor.debitel.cloud.android.ui.navigation.NavigationDrawerModule;
import de.pelrenor.debitel.cloud.android.ui.navigation.NavigationDrawerViewModel;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.widget.NavigationIconAdjustingDrawerListener;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * The drawer of the main screen: a header with the user's picture, name and account, and the
 * list of {@link NavigationAdapter.NavigationItem}s. A choice is handed to the activity through
 * {@link NavigationDrawerCallbacks}. The navigation icon shows the drawer symbol on a top screen
 * and the back arrow on a screen pushed above it.
 */
public class NavigationDrawerFragment extends Fragment
        implements AdapterView.OnItemClickListener, SharedPreferences.OnSharedPreferenceChangeListener,
        FragmentManager.OnBackStackChangedListener {

    /**
     * Holds the enum constant's name, which onCreate turns back with valueOf, so renaming a
     * constant breaks state that was saved under the old name.
     */
    private static final String STATE_SELECTED_ITEM = "navigation_drawer.selected_item";
    /**
     * A change to this preference key, and to no other, refreshes the header texts.
     */
    private static final String PREFERENCE_DISPLAY_NAME = "de.pelrenor.debitel.cloud.android.content.preferences.USER_DISPLAY_NAME";

    /**
     * Implemented by the hosting activity.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationItemSelected(NavigationAdapter.NavigationItem item);

        void onPersonalDataSelected();
    }

    @Inject
    AccountAccessor accountAccessor;
    @Inject
    ConnectivityMonitor connectivityMonitor;
    @Inject
    NavigationDrawerViewModel viewModel;

    private ListView listView;
    private LayoutDrawerHeaderBinding headerBinding;
    private NavigationAdapter adapter;
    /**
     * FILES is used when no saved state exists.
     */
    private NavigationAdapter.NavigationItem selectedItem = NavigationAdapter.NavigationItem.FILES;

    private DrawerLayout drawerLayout;
    private View drawerView;
    private ActionBarDrawerToggle drawerToggle;
    private CloudPreferences preferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            final String item = savedInstanceState.getString(STATE_SELECTED_ITEM);
            if (item != null) {
                // valueOf throws IllegalArgumentException for a name that matches no constant.
                selectedItem = NavigationAdapter.NavigationItem.valueOf(item);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        listView = (ListView) root.findViewById(R.id.navigation_list);

        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // parameters when it is added below.
        headerBinding = LayoutDrawerHeaderBinding.inflate(inflater, listView, false);
        headerBinding.editPersonalData.setOnClickListener(v -> {
            closeDrawer();
            final NavigationDrawerCallbacks callbacks = getCallbacks();
            if (callbacks != null) {
                callbacks.onPersonalDataSelected();
            }
        });
        // Added before setAdapter and marked not selectable, but it still takes up list positions,
        // which onItemClick subtracts.
        listView.addHeaderView(headerBinding.getRoot(), null, false);

        adapter = new NavigationAdapter(getActivity());
        // The restored or default item is marked before the adapter is shown.
        adapter.setSelectedItem(selectedItem);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injected once the activity's component exists, i.e. after its onCreate.
        if (viewModel == null) {
            // A view that is recreated while the same fragment lives keeps its injected fields, so
            // this runs once per fragment instance; the drawer's component is a child of the
            // activity's MainComponent.
            final MainComponent mainComponent = ComponentFinder.findComponent(getActivity());
            mainComponent.plus(new NavigationDrawerModule()).inject(this);
        }

        headerBinding.setViewModel(viewModel);
        preferences = CloudPreferences.getInstance(getActivity());
        // Registered here and unregistered in onDestroyView, so each new view registers once and
        // an old one does not stay subscribed.
        preferences.registerOnSharedPreferenceChangeListener(this);
        // updateHeaderTexts needs the preferences and the injected account accessor, and both
        // exist only from this point.
        updateHeaderTexts();

        // Removed again in onDestroyView, so back-stack changes reach only a fragment that has a
        // view.
        getFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onDestroyView() {
        getFragmentManager().removeOnBackStackChangedListener(this);
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
        headerBinding.setViewModel(null);
        headerBinding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Null when the fragment is destroyed before onActivityCreated has run.
        if (viewModel != null) {
            viewModel.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_SELECTED_ITEM, selectedItem.name());
    }

    /**
     * Connects the drawer to the activity's layout and toolbar.
     *
     * @param fragmentId   the id of this fragment's view in the drawer layout
     * @param drawerLayout the activity's drawer layout
     * @param toolbar      the activity's toolbar, whose navigation icon opens the drawer
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        // drawerView is looked up in the activity, so setUp must run after the activity's content
        // view is set; isDrawerOpen and closeDrawer do nothing until then.
        this.drawerView = getActivity().findViewById(fragmentId);

        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            // The screens add their toolbar items only while the drawer is closed.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().supportInvalidateOptionsMenu();
            }
        };
        drawerLayout.addDrawerListener(new NavigationIconAdjustingDrawerListener(this, drawerToggle));

        // On a pushed screen the icon is the back arrow and goes back; on a top screen it opens
        // and closes the drawer.
        toolbar.setNavigationOnClickListener(v -> {
            // For example, in a sub folder with the drawer closed a tap pops the back stack, with
            // the drawer open it only closes the drawer, and on a top screen with the drawer
            // closed it opens the drawer.
            if (isContainerFragmentNotTopFragment() && !isDrawerOpen()) {
                getFragmentManager().popBackStack();
            } else if (isDrawerOpen()) {
                closeDrawer();
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        // Posted so the toggle and the icon are synced only after the drawer layout has run its
        // layout pass and restored its open state.
        drawerLayout.post(() -> {
            drawerToggle.syncState();
            updateNavigationIcon();
        });
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerView != null && drawerLayout.isDrawerOpen(drawerView);
    }

    public void closeDrawer() {
        if (drawerLayout != null && drawerView != null) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    /**
     * True when the screen in the activity's container was pushed above a top screen (a sub
     * folder, a detail): its arguments lack the top-fragment flag.
     */
    public boolean isContainerFragmentNotTopFragment() {
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return false;
        }
        final Fragment current = fragmentManager.findFragmentById(R.id.container);
        if (current == null) {
            return false;
        }
        final Bundle args = current.getArguments();
        // A missing arguments bundle counts as pushed, so a fragment without arguments gets the
        // back arrow.
        return args == null || !args.getBoolean("de.pelrenor.debitel.cloud.android.args.is_top_fragment", false);
    }

    public NavigationAdapter.NavigationItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Marks the item as the current screen without telling the activity.
     */
    public void setSelectedItem(NavigationAdapter.NavigationItem item) {
        // The same value is what onSaveInstanceState stores.
        selectedItem = item;
        if (adapter != null) {
            adapter.setSelectedItem(item);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the header views. With one header, position 1 is the adapter's item 0,
        // and position 0, the header itself, gives -1 and is ignored.
        final int itemPosition = position - listView.getHeaderViewsCount();
        if (itemPosition < 0 || itemPosition >= adapter.getCount()) {
            return;
        }
        final NavigationAdapter.NavigationItem item = adapter.getItem(itemPosition);
        // The item is marked before the activity is told, so getSelectedItem already returns it
        // inside the callback.
        setSelectedItem(item);
        closeDrawer();

        final NavigationDrawerCallbacks callbacks = getCallbacks();
        if (callbacks != null) {
            callbacks.onNavigationItemSelected(item);
        }
    }

    @Override
    public void onBackStackChanged() {
        updateNavigationIcon();
    }

    private void updateNavigationIcon() {
        // isAdded guards back-stack calls that arrive while the fragment is detached, because
        // isContainerFragmentNotTopFragment needs its fragment manager.
        if (drawerToggle != null && drawerView != null && isAdded()) {
            // A slide offset of 1 draws the toggle as the arrow and 0 draws the drawer symbol; the
            // arrow stays while the drawer is open or a pushed screen is shown.
            drawerToggle.onDrawerSlide(drawerView, isContainerFragmentNotTopFragment() || isDrawerOpen() ? 1 : 0);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (PREFERENCE_DISPLAY_NAME.equals(key)) {
            updateHeaderTexts();
        }
    }

    /**
     * The title is the user's display name, the account name when none is known yet; the account
     * name is shown below it.
     */
    private void updateHeaderTexts() {
        if (headerBinding == null || accountAccessor == null) {
            return;
        }
        final Optional<Account> account = accountAccessor.getCurrentAccount();
        // With no current account, the account name is an empty string.
        final String accountName = account.isPresent() ? account.get().name : "";
        final String displayName = preferences != null ? preferences.getString(PREFERENCE_DISPLAY_NAME, "") : "";

        // For example, display name D and account A show title D over A, while a blank display
        // name shows title A over an empty line.
        headerBinding.tvDrawerTitle.setText(StringUtils.isNotBlank(displayName) ? displayName : accountName);
        headerBinding.tvDrawerSub.setText(StringUtils.isNotBlank(displayName) ? accountName : "");
    }

    private NavigationDrawerCallbacks getCallbacks() {
        final Context activity = getActivity();
        // Null when the activity does not implement the callbacks; clicks then only change the
        // selection and close the drawer.
        return activity instanceof NavigationDrawerCallbacks ? (NavigationDrawerCallbacks) activity : null;
    }
}
