package de.pelrenor.debitel.cloud.android.fragments.abstracts;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.service.connectivity.AbstractTextAction;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.SyncAdapters;
import de.pelrenor.debitel.cloud.android.utils.Utils;

/**
 * Adds pull-to-refresh and a one-time network fetch on top of the database list. Results arrive
 * through fileListFetchSuccessful and onError.
 */
public abstract class FileListNetworkFragment<FC, ActC> extends FileListEventsFragment<FC, ActC>
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ptr_layout) SwipeRefreshLayout swipeRefreshLayout;

    private boolean didFetchData;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull down to refresh
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_progress_1, R.color.swipe_progress_2);

        if(savedInstanceState != null) {
            // didFetchData survives recreation, so a restored fragment does not fetch again on its
            // first load.
            didFetchData = savedInstanceState.getBoolean("did_fetch_data", false);
            final boolean isRefreshing = savedInstanceState.getBoolean("is_refreshing", false);
            // The refresh state is applied in a post, after the layout is attached. The null check
            // covers the field being cleared by unbind before the post runs.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if(swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(isRefreshing);
                    }
                }
            });
        }

        // Paired with detachEventHandler in onDestroyView, which ties view model callbacks to the
        // life of this view.
        viewModel.attachEventHandler(this);
    }

    @Override
    public void onDestroyView() {
        // detach the network logic
        viewModel.detachEventHandler();

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // save if data was fetched
        outState.putBoolean("did_fetch_data", didFetchData);

        if (isVisible()) {
            // save state of swipe refresh layout
            outState.putBoolean("is_refreshing", swipeRefreshLayout.isRefreshing());

            DialogFragment issuedDialogFragment = getCurrentDialogFragment();
            // save state of showing dialog if any
            if(issuedDialogFragment != null) {
                Bundle dialogBundle = new Bundle();
                issuedDialogFragment.onSaveInstanceState(dialogBundle);

                outState.putBundle("state_dialog_bundle", dialogBundle);
            }
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        super.onLoadFinished(cursorLoader, cursor);

        // data not fetched yet, so start fetching
        if (!didFetchData) {

            // fetchFiles returns false when no request was started, and the list is then shown at
            // once. If a request is running and the cache is empty, the progress stays until
            // fileListFetchSuccessful or onError.
            if (!viewModel.fetchFiles()) {
                // load finished ended and there is no network activity
                // the view have to show, so enable it here immediately
                setListShownNoAnimation(true);
            } else {
                // network still active and there is no cached data, so the loading progress
                // has to be shown, because the view is empty
                if (cursor.getCount() == 0) {
                    setListShownNoAnimation(false);
                }
            }

        }

        // This runs after every load, not just the first.
        showEmptyStateView();
    }

    /**
     * The empty state title is replaced by connectivity text only when the preferred connection
     * type is unavailable. Description and more-information are always hidden.
     */
    public void showEmptyStateView() {
        // show the connectivity text as empty state title when the preferred connection is not available
        AbstractTextAction textAction = new AbstractTextAction(getActivity()) {
            @Override
            public void doAction() {
                mEmptyStateTitle.setText(text);
            }
        };

        DefaultPreferences preferences = DefaultPreferences.getInstance(getContext());
        ConnectivityMonitor.ConnectionType connectionType = preferences.getPreferredConnectionType(getContext());
        connectivityMonitor.isAvailableDoActionIfNot(connectionType, textAction);

        mEmptyStateDescription.setVisibility(View.GONE);
        mEmptyStateMoreInformation.setVisibility(View.GONE);
    }


    @Override
    public String getDbQueryWhereClause(Bundle args) {
        // An empty clause with no arguments adds no filter of this fragment's own.
        return "";
    }

    @Override
    public String[] getDbQuerySelectionArgs(Bundle args) {
        return new String[]{};

    }

    @Override
    public void onRefresh() {
        // A manual refresh refetches even after didFetchData is set, and also asks for an
        // immediate appointment sync.
        viewModel.fetchFiles();
        SyncAdapters.requestAppointmentSyncImmediately(getContext(), accountAccessor);
    }

    protected void reload() {
        getLoaderManager().restartLoader(getLoaderId(), null, this);
    }

    @Override
    public void fileListFetchSuccessful() {
        // Marks the fetch done so later loads start no new one. The list is then reloaded from the
        // database to pick up fetched rows.
        didFetchData = true;
        // dont show the loading indicator again
        setListShown(true);
        // disable the top fetching loading state indicator
        swipeRefreshLayout.setRefreshing(false);
        // reload the list from the database
        reload();

        // if list was refreshed, it can be assumed that there are new data
        // so we also need to perform the sync
        SyncAdapters.requestDownloadSyncImmediately(getActivity(), accountAccessor);
    }

    @Override
    public void onError(final String errorMessage) {
        // Errors also count as fetched, so a failed fetch is not retried on each load.
        didFetchData = true;
        // dont show the loading indicator again
        setListShown(true);
        // disable the top fetching loading state indicator
        swipeRefreshLayout.setRefreshing(false);

        // dismiss all information currently shown
        dismissCurrentDialog();

        Handler handler = new Handler(Looper.getMainLooper());
        // The error is posted to the main thread. It is shown only if the activity still exists
        // and is not finishing when the post runs.
        handler.post(() -> {
            if(getActivity() != null && !getActivity().isFinishing()) {
                Utils.showError(getActivity(), errorMessage);
            }
        });
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
}
