/*
 * Lists the server's results for one query. newInstance puts the query, a title built from it, the
 * root file context and the top-fragment flag into the arguments. getQuery reads the query back
 * for the empty-state text, the component key and the module. Rows are filtered by
 * is_search_result plus the parent's clause. A click on a photo opens the image slider over the
 * same rows, and any other file goes to the parent's click handling.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.ImageSliderPagerActivity;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListEventsFragment;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListSearchableFragment;
import de.pelrenor.debitel.cloud.android.ui.files.search.SearchResultComponent;
import de.pelrenor.debitel.cloud.android.ui.files.search.SearchResultModule;
import de.pelrenor.debitel.cloud.android.utils.FileContext;

/**
 * A Fragment that lists the files the server found for one search query (SearchResultViewModel
 * flags them with is_search_result). The query is also put into the search view, so it can be
 * changed and searched again.
 */
public class SearchResultFragment extends FileListSearchableFragment<SearchResultComponent, ActivityComponent> {

    public static SearchResultFragment newInstance(Context context, String query) {
        Bundle args = new Bundle();
        args.putString(SearchManager.QUERY, query);
        // The query is formatted into the title string, so a search for "beach" gets a title that
        // contains "beach".
        args.putString(FileListEventsFragment.ARG_TITLE, context.getString(R.string.search_results_title, query));
        args.putParcelable(FileListEventsFragment.ARG_FILE_CONTEXT, FileContext.getRootContext(context));
        args.putBoolean(FileListEventsFragment.ARG_IS_TOP_FRAGMENT, true);

        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public String getQuery() {
        Bundle args = getArguments();
        // Without arguments or without a stored query the result is "", so the empty-state text,
        // the component key and the module never receive null.
        return args != null ? args.getString(SearchManager.QUERY, "") : "";
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreenView(getActivity(), R.string.track_page_search);
    }

    @Override
    public void setupEmptyStateView() {
        super.setupEmptyStateView();
        mEmptyStateTitle.setText(R.string.search_is_empty_title);
        mEmptyStateDescription.setText(getString(R.string.search_is_empty_desc, getQuery()));
    }

    @Override
    public void showEmptyStateView() {
        mEmptyStateTitle.setText(R.string.search_is_empty_title);
        super.showEmptyStateView();
        mEmptyStateDescription.setText(getString(R.string.search_is_empty_desc, getQuery()));
        mEmptyStateDescription.setVisibility(View.VISIBLE);
    }

    /**
     * An image opens in the image viewer, which swipes through the images among the results.
     */
    @Override
    protected void handleFileClicked(Cursor selectedFile) {
        int fileType = selectedFile.getInt(selectedFile.getColumnIndex("file_type"));
        // file_type is tested as a bit field. A row counts as a photo when the FILE_TYPE_PHOTO bit
        // is set, whatever other bits are set with it.
        if ((fileType & File.FILE_TYPE_PHOTO) == 0) {
            super.handleFileClicked(selectedFile);
            return;
        }
        long fileId = selectedFile.getLong(selectedFile.getColumnIndex("_id"));
        Bundle args = getArguments();
        // The slider gets this fragment's clause, arguments and sort order, so it pages through
        // the same result rows and starts at fileId.
        startActivity(ImageSliderPagerActivity.getLaunchIntent(getActivity(), fileId,
                getDbQueryWhereClause(args), getDbQuerySelectionArgs(args), getDbQuerySortOrder()));
    }

    @Override
    public String getDbQueryWhereClause(Bundle arguments) {
        // The parent's clause is appended with no separator, so it has to begin with its own
        // connector such as AND, or be empty.
        return "is_search_result = 1" + super.getDbQueryWhereClause(arguments);
    }

    @Override
    public String[] getDbQuerySelectionArgs(Bundle arguments) {
        return new String[0];
    }

    /**
     * Each query has a component of its own: its view model searches for that query.
     */
    @Override
    protected String getComponentKeySuffix() {
        return getQuery();
    }

    @Override
    protected void onInject(SearchResultComponent component) {
        component.inject(this);
    }

    @Override
    public SearchResultComponent setupComponent(ActivityComponent parentComponent) {
        // The query is fixed into the module when the component is built. That is why the key
        // suffix has to change along with the query.
        return parentComponent.plus(new SearchResultModule(getQuery()));
    }
}
