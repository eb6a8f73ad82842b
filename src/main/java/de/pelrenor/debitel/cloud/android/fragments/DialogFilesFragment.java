/*
 * Lets the user pick a destination folder, for example for moving files, by browsing folders one
 * level at a time. The query is narrowed to directories only and leaves out the files being moved.
 * Tapping a folder opens a new instance of this fragment for that folder and carries over the
 * title, hint and IDs to move. A saved flag marks a request as running, and while it is set newly
 * loaded data does not make the list visible again.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.utils.FileContext;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import org.apache.commons.lang3.ArrayUtils;

public class DialogFilesFragment extends FilesFragment {

    /**
     * Every argument key carries the package prefix so that it cannot collide with keys the parent
     * class may put in the same arguments bundle.
     */
    private static final String ARG_TITLE = "de.pelrenor.debitel.cloud.android.args.title";
    private static final String ARG_SUBTITLE = "de.pelrenor.debitel.cloud.android.args.subtitle";
    private static final String ARG_FILE_CONTEXT = "de.pelrenor.debitel.cloud.android.args.file_context";
    private static final String ARG_HINT_MSG = "de.pelrenor.debitel.cloud.android.args.hintmsg";
    private static final String EXTRA_FILE_IDS_TO_MOVE = "de.pelrenor.debitel.cloud.android.extra.FILE_IDS_TO_MOVE";

    private View mListHeader;
    private boolean mRequestIsRunning;

    public static DialogFilesFragment newInstance(String title, String subtitle, String hintMsg,
                                                  FileContext fileContext, long[] filesToMoveIds) {
        DialogFilesFragment dialog = new DialogFilesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SUBTITLE, subtitle);
        args.putParcelable(ARG_FILE_CONTEXT, fileContext);
        args.putLongArray(EXTRA_FILE_IDS_TO_MOVE, filesToMoveIds);
        args.putString(ARG_HINT_MSG, hintMsg);

        dialog.setArguments(args);
        return dialog;
    }

    /**
     * With this overload the folder's name becomes the subtitle, and the file context is built
     * from the folder entity.
     */
    public static DialogFilesFragment newInstance(String title, String hintMsg, File file, long[] filesToMoveIds) {
        DialogFilesFragment dialog = new DialogFilesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SUBTITLE, file.name);
        args.putString(ARG_HINT_MSG, hintMsg);
        args.putParcelable(ARG_FILE_CONTEXT, new FileContext(file));
        args.putLongArray(EXTRA_FILE_IDS_TO_MOVE, filesToMoveIds);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The running-request flag survives configuration changes, so a request that is still
            // in flight keeps the list hidden after a rebuild.
            mRequestIsRunning = savedInstanceState.getBoolean("request_is_running", false);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View parentView = super.onCreateView(inflater, container, savedInstanceState);

        // The header is inflated with the list as parent for its layout parameters but is not
        // attached. setupListHeaders adds it only below the root folder.
        mListHeader = inflater.inflate(R.layout.list_header_files, (ViewGroup)parentView.findViewById(android.R.id.list), false);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Long presses are switched off here, so only plain taps act on items in this picker.
        getListView().setOnItemLongClickListener(null);
        ActionBar bar = ((AppCompatActivity)getActivity()).getSupportActionBar();

        if(bar != null) {
            bar.setTitle(getArguments().getString(ARG_TITLE));
            bar.setSubtitle(getArguments().getString(ARG_SUBTITLE));
        }
    }

    @Override
    public void onDestroyView() {
        // The header is detached and the reference dropped before the view hierarchy is destroyed,
        // so the next onCreateView can inflate and add a fresh one.
        getListView().removeHeaderView(mListHeader);
        mListHeader = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.new_folder, menu);
        MenuItem item = menu.findItem(R.id.action_new_folder);


        Resources.Theme theme = getContext().getTheme();
        Resources resources = getContext().getResources();
        Drawable drawable = Utils.getDrawable(theme, resources, R.drawable.ic_action_newfolder);

        item.setIcon(drawable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_new_folder) {
            showNewFolderDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        boolean result = super.onPrepareActionMode(mode, menu);
        // While selection mode is active the new-folder action is hidden.
        menu.findItem(R.id.action_new_folder).setVisible(false);
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("request_is_running", mRequestIsRunning);
        super.onSaveInstanceState(outState);
    }

    @Override
    @NonNull
    public String getDbQueryWhereClause(@Nullable Bundle args) {

        // The IDs to move are joined into the NOT IN list. For IDs 4 and 7 the clause ends in "
        // AND _id NOT IN (4,7) AND mime_type = ?". The final placeholder is filled by the value
        // that getDbQuerySelectionArgs appends last.
        long[] filesExtra = getArguments().getLongArray(EXTRA_FILE_IDS_TO_MOVE);
        return super.getDbQueryWhereClause(args) +
                " AND _id NOT IN (" + TextUtils.join(",", ArrayUtils.toObject(filesExtra)) + ")" +
                " AND mime_type = ?";
    }

    @Override
    @NonNull
    public String[] getDbQuerySelectionArgs(@Nullable Bundle args) {
        // The directory MIME type must stay last, matching the final placeholder that
        // getDbQueryWhereClause adds.
        return ArrayUtils.add(super.getDbQuerySelectionArgs(args), "httpd/unix-directory");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, @Nullable Cursor cursor) {
        // While a request runs, the new cursor is swapped in but the list stays hidden. Otherwise
        // the parent's normal handling runs.
        if(!mRequestIsRunning) {
            super.onLoadFinished(loader, cursor);
        }
        else {
            getListAdapter().changeCursor(cursor);
            setListShownNoAnimation(false);
        }
    }

    @Override
    protected boolean hasFloatingActionButton() {
        return false;
    }

    @Override
    public void setupEmptyStateView() {
        super.setupEmptyStateView();
        // The parent's title and description are hidden, and the hint from the arguments is shown
        // in their place.
        mEmptyStateTitle.setVisibility(View.GONE);
        mEmptyStateDescription.setVisibility(View.GONE);

        View v = LayoutInflater.from(getActivity())
                .inflate(R.layout.inc_empty_folder_select_hint, mEmptyStateWrapper, false);
        TextView tv = (TextView) v.findViewById(android.R.id.message);
        tv.setText(getArguments().getString(ARG_HINT_MSG));
        mEmptyStateWrapper.addView(v);

        mEmptyStateBackgroundImage.setVisibility(View.GONE);
        // The up header goes back to the previous folder level by way of the activity's back
        // handling.
        mEmptyStateHeaderUp.setVisibility(View.VISIBLE);
        mEmptyStateHeaderUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * The argument only chooses whether the list is hidden with or without animation. The running
     * flag is set to true in both cases.
     */
    public void setRequestIsRunning(boolean isRunning) {
        if(isRunning) {
            setListShown(false);
        }
        else {
            setListShownNoAnimation(false);
        }
        mRequestIsRunning = true;
    }

    /**
     * The argument chooses between showing the list with or without animation, and the running
     * flag is cleared in both cases.
     */
    public void setRequestIsCompleted(boolean isCompleted) {
        if(isCompleted) {
            setListShown(true);
        }
        else {
            setListShownNoAnimation(true);
        }
        mRequestIsRunning = false;
    }

    @Override
    public void setupListHeaders() {
        if(!getFileContext().isRootFolder(getContext())) {
            getListView().addHeaderView(mListHeader, null, true);
        }
    }

    @Override
    protected void handleFileClicked(Cursor selectedFile) {
    }

    @Override
    protected void handleFolderClicked(File folder) {
        Bundle oldArgs = getArguments();
        DialogFilesFragment newDialogFragment =
                newInstance(oldArgs.getString(ARG_TITLE),
                        oldArgs.getString(ARG_HINT_MSG),
                        folder,
                        oldArgs.getLongArray(EXTRA_FILE_IDS_TO_MOVE));
        navigateFragment(newDialogFragment);
    }

    @Override
    protected void handleFolderClicked(Cursor selectedFolder) {
        // The cursor must contain a display_name column. Its value becomes the subtitle for the
        // next level.
        String folderName = selectedFolder.getString(selectedFolder.getColumnIndex("display_name"));

        Bundle oldArgs = getArguments();
        DialogFilesFragment newDialogFragment =
                newInstance(oldArgs.getString(ARG_TITLE),
                        folderName,
                        oldArgs.getString(ARG_HINT_MSG),
                        new FileContext(selectedFolder),
                        oldArgs.getLongArray(EXTRA_FILE_IDS_TO_MOVE));
        navigateFragment(newDialogFragment);
    }

}
