/*
 * Adds a search action to the file list's options menu and keeps the typed query when the fragment
 * is recreated. onCreate picks the query and onCreateOptionsMenu builds the SearchView and puts
 * that query into it. onSaveInstanceState reads the current text back out. Choosing the search
 * item hides the add button and may add a geo-search hint to the list container; the hint is
 * removed again when the search view loses focus or a hint button is pressed. An open search view
 * is collapsed before another activity starts.
 */
package de.pelrenor.debitel.cloud.android.fragments.abstracts;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.fragments.DocumentsFragment;
import de.pelrenor.debitel.cloud.android.fragments.FavoritesFragment;
import de.pelrenor.debitel.cloud.android.fragments.FilesFragment;
import de.pelrenor.debitel.cloud.android.fragments.MusicFragment;
import de.pelrenor.debitel.cloud.android.utils.Utils;
import de.pelrenor.debitel.cloud.android.view.SearchViewUtils;

public abstract class FileListSearchableFragment<FC, ActC> extends FileListNetworkFragment<FC, ActC> {

    /**
     * Set in onCreate and read in onCreateOptionsMenu, so the menu depends on onCreate having run
     * first.
     */
    private SearchManager searchManager;
    /**
     * Stays null until the menu is built and is not assigned while the drawer is open, which is
     * why startActivity checks it for null.
     */
    private MenuItem searchMenuItem;
    private SearchViewUtils searchViewUtils;

    /**
     * Whether the options menu of the super class is created too.
     */
    protected boolean callCreateOptionsMenuHierarchy = true;

    /**
     * Chosen once in onCreate and put into the search view each time the menu is built.
     */
    private String query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        // Arguments win over saved state. For example, if the arguments hold "cats" and the saved
        // bundle holds "dogs", the query becomes "cats".
        if(getArguments() != null && getArguments().containsKey(SearchManager.QUERY)) {
            query = getArguments().getString(SearchManager.QUERY);
        } else if(savedInstanceState != null) {
            // A saved bundle without the key yields "" through the default value.
            query = savedInstanceState.getString("state_search_param", "");
        } else {
            query = "";
        }
        LOG.info("retrieved query is {}", query);

        // Without this call onCreateOptionsMenu would never run, and the search item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key is written only when the fragment is visible and the menu has been built.
        // Otherwise the next onCreate falls back to "".
        if (isVisible() && searchViewUtils != null) {
            // save if there is a query inside the dialog
            String query = searchViewUtils.extractQuery();
            outState.putString("state_search_param", query);

            LOG.info("will save query {}", query);
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    public void startActivity(Intent intent) {
        // collapse the search view before starting another activity
        if (searchMenuItem != null && searchMenuItem.isActionViewExpanded()) {
            searchMenuItem.collapseActionView();
        }

        super.startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // With the drawer open, nothing is inflated, not even the superclass items. The fields
        // keep whatever an earlier call left in them.
        if(isDrawerOpen()) {
            // drawer open, so dont add search to action bar
        } else {
            // Inflate the menu; this adds items to the action bar if it is present.
            if (callCreateOptionsMenuHierarchy) {
                // Setting callCreateOptionsMenuHierarchy to false lets a subclass show only the
                // search item without the parent's menu entries.
                super.onCreateOptionsMenu(menu, inflater);
            }

            inflater.inflate(R.menu.search, menu);

            // get the menu item and its view
            searchMenuItem = menu.findItem(R.id.action_search);
            searchMenuItem.setIcon(Utils.getDrawable(getContext().getTheme(), getContext().getResources(), R.drawable.ic_action_search));

            SearchView searchView = (SearchView) searchMenuItem.getActionView();

            // Losing focus undoes what selecting the search item did: it collapses the view,
            // removes the hint and shows the add button again.
            searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    MenuItemCompat.collapseActionView(searchMenuItem);

                    // hides geo search hint whenever search view closes
                    hideGeoSearchHint();

                    // show fab add again
                    if (fabAdd != null) { // fabAdd is an optional view
                        fabAdd.show();
                    }
                }
            });

            LOG.info("searchview {} mSearchmanager {}", searchView, searchManager);
            // The searchable configuration comes from the hosting activity's component.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setSubmitButtonEnabled(false);

            searchViewUtils = new SearchViewUtils(searchView);
            searchViewUtils.setSearchPlateBackground(R.drawable.textfield_search_default_cloud);
            searchViewUtils.setSearchHintIcon(getContext(), R.drawable.ic_action_search);
            searchViewUtils.setSearchCloseButton(R.drawable.ic_search_remove);
            // The query chosen in onCreate is put into the view here. Focus is cleared next, so
            // the view does not open with the cursor in it.
            searchViewUtils.injectQuery(searchMenuItem, query, getArguments() == null);
            searchViewUtils.clearFocus();

            LOG.info("set query is {}", searchViewUtils.extractQuery());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the search item gets extra handling. Every item, this one included, is still passed
        // to the superclass below.
        switch (id) {
            case R.id.action_search: {
                trackSearchClick();

                showGeoSearchHint();

                // hide fab while searching
                if (fabAdd != null) {
                    fabAdd.hide();
                }

                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void showGeoSearchHint() {
        // Inflating with attachToRoot set to true returns the list container itself. The button
        // lookups therefore search the whole container, which now includes the hint.
        if (viewModel.shouldShowGeoSearchHint()) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            ViewGroup geoLayout = (ViewGroup) getView().findViewById(R.id.listContainer);
            View layout = inflater.inflate(R.layout.geosearch_hint, geoLayout, true);

            View doNotShowButton = layout.findViewById(R.id.geosearch_do_not_show_button);
            // Both buttons store a choice in the view model, then remove the hint at once.
            doNotShowButton.setOnClickListener(v -> {
                viewModel.setShouldNeverShowGeoSearchHint();
                hideGeoSearchHint();
            });

            View showLaterButton = layout.findViewById(R.id.geosearch_show_later_button);
            showLaterButton.setOnClickListener(v -> {
                viewModel.setShouldShowGeoSearchInTwoWeeks();
                hideGeoSearchHint();
            });
        }
    }

    /**
     * Does nothing when the view is gone or no hint is present, so it can run on every loss of
     * focus.
     */
    private void hideGeoSearchHint() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }

        ViewGroup geoLayout = (ViewGroup) rootView.findViewById(R.id.listContainer);
        View layout = rootView.findViewById(R.id.geosearch_layout);

        if (geoLayout != null && layout != null) {
            geoLayout.removeView(layout);
        }
    }

    /**
     * The event is sent only for the first type that matches. Any other subclass selects search
     * without a tracking event.
     */
    private void trackSearchClick() {
        if (this instanceof FilesFragment) {
            tracker.trackClick(R.array.track_01_l_search);
        } else if (this instanceof MusicFragment) {
            tracker.trackClick(R.array.track_11_music_search);
        } else if (this instanceof DocumentsFragment) {
            tracker.trackClick(R.array.track_12_doc_search);
        } else if (this instanceof FavoritesFragment) {
            tracker.trackClick(R.array.track_13_fav_search);
        }
    }

}
