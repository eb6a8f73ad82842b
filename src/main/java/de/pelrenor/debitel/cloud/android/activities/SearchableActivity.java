package de.pelrenor.debitel.cloud.android.activities;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.fragments.SearchResultFragment;

import org.apache.commons.lang3.StringUtils;

/**
 * Receives the searches of the file lists' search views ({@link Intent#ACTION_SEARCH} with
 * {@link SearchManager#QUERY}) and shows their results in a {@link SearchResultFragment}. A
 * search from its own search view arrives through onNewIntent and replaces the results. An empty
 * query starts no search.
 */
public class SearchableActivity extends PinEnabledCloudActivity {

    private String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_content);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (savedInstanceState != null) {
            // The fragment manager restores the results of the last search.
            query = savedInstanceState.getString(SearchManager.QUERY);
        } else if (!handleSearchIntent(getIntent())) {
            // Nothing to search for: back to where the search came from.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (handleSearchIntent(intent)) {
            setIntent(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SearchManager.QUERY, query);
    }

    /**
     * @return true if the intent started a search
     */
    private boolean handleSearchIntent(Intent intent) {
        if (intent == null || !Intent.ACTION_SEARCH.equals(intent.getAction())) {
            return false;
        }
        String newQuery = StringUtils.trimToEmpty(intent.getStringExtra(SearchManager.QUERY));
        if (newQuery.isEmpty()) {
            LOG.info("empty search query ignored");
            return false;
        }
        showResults(newQuery);
        return true;
    }

    private void showResults(String newQuery) {
        query = newQuery;

        // The rows found by the previous search are no results of this one; until the server
        // answers the list stays empty.
        ContentValues values = new ContentValues();
        values.put("is_search_result", 0);
        getContentResolver().update(ContentUris.contentUri(File.class), values, "is_search_result = 1", null);

        setTitle(getString(R.string.search_results_title, newQuery));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, SearchResultFragment.newInstance(this, newQuery))
                .commitAllowingStateLoss();
    }

    public String getQuery() {
        return query;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Back to the list the search was started from; no parent activity is named.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
