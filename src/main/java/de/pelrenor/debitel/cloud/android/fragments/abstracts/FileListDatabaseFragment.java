package de.pelrenor.debitel.cloud.android.fragments.abstracts;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.adapters.FilesAdapter;
import de.pelrenor.debitel.cloud.android.content.FileTransferObserver;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.download.ImageLoader;
import de.pelrenor.debitel.cloud.android.utils.CursorUtils;

import javax.inject.Inject;

/**
 * Base list fragment that shows File rows from the content provider through a CursorLoader. It can
 * also follow their transfer status.
 */
public abstract class FileListDatabaseFragment<FC, ActC> extends FileListBasicUIFragment<FC, ActC> implements
        LoaderManager.LoaderCallbacks<Cursor> {

    protected FileTransferObserver mFileTransferObserver;
    @Inject
    protected ImageLoader imageLoader;
    /* Cursor adapter backing the file list */
    private FilesAdapter mAdapter;
    /* Saved state of the list view, restored once the data is loaded */
    private Parcelable mState;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A new observer is created on every attach. The view lifecycle starts and stops it, and
        // onDetach destroys it when useFileTransferObserver is true.
        mFileTransferObserver = new FileTransferObserver(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            // This is applied only once, after the first cursor arrives in onLoadFinished. That
            // method then nulls it, so later loads keep the user's scroll position.
            mState = savedInstanceState.getParcelable("listview");
        }

        if (useFileTransferObserver()) {
            // observer listens to file transfer status
            mFileTransferObserver.startObserving();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter outlives view recreation. Only the first call creates it and starts the
        // loader. Later calls restart the loader so the existing adapter is queried again.
        if (mAdapter == null) {
            mAdapter = initializeFilesAdapter(getActivity());
            setListAdapter(mAdapter);
            getLoaderManager().initLoader(getLoaderId(), null, this);
        } else {
            getLoaderManager().restartLoader(getLoaderId(), null, this);
        }
    }

    protected FilesAdapter initializeFilesAdapter(Activity activity) {
        // The column and view arrays pair up by index: display_name feeds text1, merged_file_info
        // feeds viewFlipper, and so on. Both must keep the same length and order. The cursor stays
        // null until the loader delivers one.
        return new FilesAdapter(
                activity,
                imageLoader,
                R.layout.list_item_files,
                null,
                new String[]{
                        "display_name",
                        "merged_file_info",
                        "mime_type",
                        "is_favorite"
                },
                new int[]{
                        android.R.id.text1,
                        R.id.viewFlipper,
                        android.R.id.icon1,
                        android.R.id.icon2
                },
                mFileTransferObserver
        );
    }

    @Override
    public void onDestroyView() {
        // Hiding the container here keeps the next view hidden until onLoadFinished makes it
        // visible again.
        View listContainer = getListContainer();

        if (listContainer != null) {
            listContainer.setVisibility(View.GONE);
        }

        if (useFileTransferObserver()) {
            // stop observing download status of files
            mFileTransferObserver.stopObserving();
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // destroy the loader of this fragment
        try {
            // Errors from destroying the loader are swallowed, so super.onDestroy is always
            // reached.
            getLoaderManager().destroyLoader(getLoaderId());
        } catch (Throwable ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        if (useFileTransferObserver()) {
            mFileTransferObserver.destroy();
        }

        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // save state of the list view
        if (isVisible()) {
            // The position is saved only while visible, under the key that onViewCreated reads
            // back.
            outState.putParcelable("listview", getAbsListView().onSaveInstanceState());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        return new CursorLoader(
                getActivity(),
                ContentUris.contentUri(File.class),
                null,
                getDbQueryWhereClause(bundle),
                getDbQuerySelectionArgs(bundle),
                getDbQuerySortOrder()
        );
    }

    /**
     * Subclasses supply the selection. The values from getDbQuerySelectionArgs fill its '?'
     * placeholders in order.
     */
    public abstract String getDbQueryWhereClause(Bundle args);

    public abstract String[] getDbQuerySelectionArgs(Bundle args);

    public String getDbQuerySortOrder() {
        return "name COLLATE LOCALIZED ASC";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The observer gets the _id of every row, so it follows transfers of the files now listed.
        if (useFileTransferObserver()) {
            // set ids to file transfer observer
            mFileTransferObserver.setFileIdsToObserve(CursorUtils.getAllIds(cursor, "_id"));
        }

        // swap in the new cursor
        mAdapter.changeCursor(cursor);

        // A load can finish after the fragment or its view is gone. The adapter still takes the
        // cursor, but the view steps are skipped.
        if (isAdded()) {
            // are we already attached?
            if (getView() != null) {

                // retrieve the reference of the underlying ListView.
                View listContainer = getListContainer();
                if (listContainer != null) {
                    // If the ListView is Hidden then make it Visible
                    if (listContainer.getVisibility() != View.VISIBLE) {
                        listContainer.setVisibility(View.VISIBLE);
                    }
                }

                if (mState != null) {
                    getAbsListView().onRestoreInstanceState(mState);
                    mState = null;
                }
            }
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // This is called when the last Cursor provided to onLoadFinished() above is about to be closed.  We need to make
        // sure we are no longer using it.
        mAdapter.changeCursor(null);
    }

    public FilesAdapter getListAdapter() {
        return mAdapter;
    }

    /**
     * Allow to enable and disable transfer images if needed
     * @return true to use file transfer image status
     */
    protected boolean useFileTransferObserver() {
        return true;
    }

    /**
     * Fragments sharing one loader manager must override this with distinct ids.
     */
    protected int getLoaderId() {
        return 1;
    }
}
