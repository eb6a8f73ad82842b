/*
 * Turns taps on a file list into navigation and file operations, and brings their results back
 * into the list. A click toggles the selection, pops back for a header, opens a folder fragment or
 * opens a file. A long click switches the list to multiple choice and opens the support action
 * mode, whose menu is rebuilt from the checked count on each invalidate. Menu actions open
 * CloudDialogFragment dialogs tagged with a request code, start SelectFolderActivity for a result,
 * or ask the view model for a share permission. Positive dialog clicks come back through
 * onButtonClicked and call the view model. Its callbacks then dismiss the dialog, end the
 * selection and restart the loader.
 */
package de.pelrenor.debitel.cloud.android.fragments.abstracts;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.common.base.Optional;
import com.google.common.primitives.Longs;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.SelectFolderActivity;
import de.pelrenor.debitel.cloud.android.activities.ShareActivity;
import de.pelrenor.debitel.cloud.android.activities.SharePublicLinkChooserActivity;
import de.pelrenor.debitel.cloud.android.adapters.FilesAdapter;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.entities.ShareObj;
import de.pelrenor.debitel.cloud.android.fragments.FilesFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.ReminderChooserDialogFragment;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.SyncAdapters;
import de.pelrenor.debitel.cloud.android.ui.files.FileListEventHandler;
import de.pelrenor.debitel.cloud.android.ui.files.FileListViewModel;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.CursorUtils;
import de.pelrenor.debitel.cloud.android.utils.FileContext;
import de.pelrenor.debitel.cloud.android.utils.IntentUtils;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * A file list that acts on its rows: a click opens a folder (a new {@link FilesFragment}) or a
 * file, a long click starts a selection whose action mode renames, moves, shares or deletes
 * through the {@link FileListViewModel}. The view model reports back through
 * {@link FileListEventHandler}; each change reloads the list from the database.
 */
public abstract class FileListEventsFragment<FC, ActC> extends FileListDatabaseFragment<FC, ActC>
        implements FileListEventHandler, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        ActionMode.Callback, CloudDialogFragment.ICloudDialogListener {

    /**
     * Key of the FileContext parcelable that getFileContext reads from the arguments.
     */
    public static final String ARG_FILE_CONTEXT = "de.pelrenor.debitel.cloud.android.args.file_context";
    public static final String ARG_TITLE = "de.pelrenor.debitel.cloud.android.args.title";
    public static final String ARG_IS_TOP_FRAGMENT = "de.pelrenor.debitel.cloud.android.args.is_top_fragment";

    /**
     * Request codes for the rename, delete and new-folder dialogs and for the move activity;
     * onButtonClicked and onActivityResult switch on them, so they must stay distinct.
     */
    protected static final int REQUEST_RENAME = 9101;
    protected static final int REQUEST_DELETE = 9102;
    protected static final int REQUEST_NEW_FOLDER = 9103;
    protected static final int REQUEST_MOVE = 9104;

    /**
     * These keys are added to the dialog's own arguments through addArguments and read back from
     * them in onButtonClicked, so the ids live with the dialog rather than with this fragment.
     */
    private static final String DIALOG_ARG_FILE_ID = "de.pelrenor.debitel.cloud.android.args.dialog_file_id";
    private static final String DIALOG_ARG_FILE_IDS = "de.pelrenor.debitel.cloud.android.args.dialog_file_ids";
    /**
     * Saved-state keys for the file whose share is pending.
     */
    private static final String STATE_SHARE_FILE_ID = "state_share_file_id";
    private static final String STATE_SHARE_FILE_NAME = "state_share_file_name";

    /**
     * Attached as event handler in onViewCreated, detached in onDestroyView and disposed in
     * onFinishing.
     */
    @Inject
    protected FileListViewModel viewModel;
    @Inject
    protected AccountAccessor accountAccessor;

    /**
     * Set when the action mode starts and cleared in onDestroyActionMode; while it is non-null,
     * taps change the selection instead of opening rows.
     */
    private ActionMode actionMode;

    /**
     * The file whose share permission is being checked, shared once the view model allows it.
     */
    private long shareFileId = -1;
    /**
     * Display name read from the adapter cursor when the share was chosen; it is empty when the
     * row was not found there.
     */
    private String shareFileName;

    /**
     * Gives the folder used to open files and the parent id passed to a move.
     */
    public FileContext getFileContext() {
        final Bundle args = getArguments();
        final FileContext fileContext = args != null ? args.<FileContext>getParcelable(ARG_FILE_CONTEXT) : null;
        // Without a context the list shows the root folder.
        return fileContext != null ? fileContext : FileContext.getRootContext(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending share so that a permission answer arriving after recreation can
        // still open the share screen; -1 is the value the share callbacks treat as none.
        if (savedInstanceState != null) {
            shareFileId = savedInstanceState.getLong(STATE_SHARE_FILE_ID, -1);
            shareFileName = savedInstanceState.getString(STATE_SHARE_FILE_NAME);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ListView listView = getListView();
        // Rows are checked only while the action mode is open.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        // Both listeners are this fragment, so onItemClick and onItemLongClick handle every row
        // tap.
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        // Pairs with detachEventHandler in onDestroyView, so view-model events arrive only while
        // the list view exists.
        viewModel.attachEventHandler(this);
    }

    @Override
    public void onDestroyView() {
        // Closes an open selection while the list still exists, so the action mode does not
        // outlive the views it reads.
        finishActionMode();
        viewModel.detachEventHandler();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // When no share is pending, -1 is stored, which matches the default that onCreate reads
        // back.
        outState.putLong(STATE_SHARE_FILE_ID, shareFileId);
        outState.putString(STATE_SHARE_FILE_NAME, shareFileName);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onFinishing() {
        super.onFinishing();
        // The fragment is gone for good: its component, and the view model with it, is dropped.
        if (viewModel != null) {
            viewModel.dispose();
        }
    }

    /**
     * Loads the list again from the database, e.g. after the view model changed rows.
     */
    protected void reload() {
        // Skipped once the fragment is no longer added, because the loader manager needs an
        // attached fragment; a late view-model callback then changes nothing. A restart runs the
        // query again under the same loader id.
        if (isAdded()) {
            getLoaderManager().restartLoader(getLoaderId(), null, this);
        }
    }

    //
    // clicks
    //

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views too. The adapter index is the position minus this
        // count, so position 3 with one header is adapter row 2.
        final int headerCount = getListView().getHeaderViewsCount();

        // In CHOICE_MODE_MULTIPLE the ListView has already toggled the tapped row before calling
        // this, so only the menu and title are updated, or the mode ends when no row is checked.
        if (actionMode != null) {
            onSelectionChanged();
            return;
        }

        // Header taps are handled before the adapter is asked, because headers have no adapter
        // row.
        if (position < headerCount) {
            onListHeaderClicked(view);
            return;
        }

        final int adapterPosition = position - headerCount;
        final FilesAdapter adapter = getListAdapter();
        // Rows the adapter marks as not usable for interaction are ignored.
        if (adapter == null || !adapter.canBeUsedForInteraction(adapterPosition)) {
            return;
        }

        // The handlers read the returned cursor at its current row.
        final Cursor cursor = adapter.getItem(adapterPosition);
        if (isFolder(cursor)) {
            handleFolderClicked(cursor);
        } else {
            handleFileClicked(cursor);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // There is no separate header check here. A header gives a negative adapter index, for
        // example -1 for a single header, which is passed as it is to canBeUsedForInteraction.
        final int adapterPosition = position - getListView().getHeaderViewsCount();
        final FilesAdapter adapter = getListAdapter();
        if (adapter == null || !adapter.canBeUsedForInteraction(adapterPosition)) {
            // false leaves the long press unconsumed.
            return false;
        }

        if (actionMode == null) {
            // The choice mode must be multiple before setItemChecked is called, because
            // setItemChecked does nothing in CHOICE_MODE_NONE. It takes the list position, headers
            // included.
            getListView().setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            getListView().setItemChecked(position, true);
            // Starting the mode runs onCreateActionMode and then onPrepareActionMode, which builds
            // the menu for the single checked row.
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
        } else {
            // A long click during a selection flips the row's checked state by hand and then
            // updates the mode, as a click would.
            getListView().setItemChecked(position, !getListView().isItemChecked(position));
            onSelectionChanged();
        }
        return true;
    }

    /**
     * A click on a list header; the default goes one folder up.
     */
    protected void onListHeaderClicked(View header) {
        // Pops only when there is a back stack entry, so on the top folder a header tap does
        // nothing.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Folders are recognised by this mime type in the mime_type column; a cursor without that
     * column counts every row as a file.
     */
    protected static boolean isFolder(Cursor cursor) {
        final int index = cursor.getColumnIndex("mime_type");
        return index >= 0 && "httpd/unix-directory".equals(cursor.getString(index));
    }

    protected void handleFolderClicked(Cursor selectedFolder) {
        // getColumnIndex returns -1 when display_name is missing, and getString(-1) then fails, so
        // the cursor must carry that column.
        final String name = selectedFolder.getString(selectedFolder.getColumnIndex("display_name"));
        navigateFragment(FilesFragment.newInstance(getActivity(), new FileContext(selectedFolder), name));
    }

    protected void handleFolderClicked(File folder) {
        navigateFragment(FilesFragment.newInstance(getActivity(), new FileContext(folder), folder.displayName));
    }

    /**
     * Opens the file: shown at once when it is stored locally, downloaded first otherwise.
     */
    protected void handleFileClicked(Cursor selectedFile) {
        // Only the id is taken from the row. The full File is loaded from the database, and a
        // missing or unreadable row does nothing.
        final long fileId = selectedFile.getLong(selectedFile.getColumnIndex("_id"));
        final Optional<File> file = loadFile(fileId);
        if (file.isPresent()) {
            IntentUtils.viewFile(file.get(), getActivity(), this, getFileContext(), accountAccessor, connectivityMonitor, tracker);
        }
    }

    protected Optional<File> loadFile(long fileId) {
        // Each lookup takes the shared ORMLite helper and gives it back. getHelper and
        // releaseHelper are reference counted and must stay paired, which the finally block
        // ensures even when the query fails.
        final CloudDatabase database = OpenHelperManager.getHelper(getActivity(), CloudDatabase.class);
        try {
            return File.getByPK(fileId, database);
        } catch (SQLException e) {
            // A database error is logged and treated like a missing file.
            LOG.error("could not read file " + fileId, e);
            return Optional.absent();
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    //
    // selection (action mode)
    //

    public void finishActionMode() {
        // finish() leads to onDestroyActionMode, which clears the field and the checked rows.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public boolean isActionModeActive() {
        return actionMode != null;
    }

    /**
     * Called after each toggle. With no row checked the mode ends; otherwise invalidate runs
     * onPrepareActionMode again to rebuild the menu and the title.
     */
    private void onSelectionChanged() {
        if (actionMode == null) {
            return;
        }
        if (getAbsListView().getCheckedItemCount() == 0) {
            actionMode.finish();
        } else {
            actionMode.invalidate();
        }
    }

    /**
     * getCheckedItemIds returns ids only for an adapter with stable ids; every action here uses
     * these ids as file ids.
     */
    protected long[] getCheckedFileIds() {
        return getAbsListView().getCheckedItemIds();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The menu is left empty here and built in onPrepareActionMode, which runs right after
        // this and again on each invalidate.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        final int checkedCount = getAbsListView().getCheckedItemCount();
        final MenuInflater inflater = mode.getMenuInflater();

        // Removes the previous build, because each invalidate inflates into the same menu.
        if (menu.size() > 0) {
            menu.clear();
        }

        // Select-all is offered until every adapter row is checked; with 5 rows and 5 checks,
        // deselect-all is offered instead. Rows that cannot be checked keep the count below the
        // total, so select-all then stays.
        if (getListAdapter().getCount() != checkedCount) {
            inflater.inflate(R.menu.file_list_edit_select_all, menu);
        } else {
            inflater.inflate(R.menu.file_list_edit_deselect_all, menu);
        }

        // Actions for several files appear for any selection, and the single-file menu only when
        // exactly one row is checked.
        if (checkedCount > 0) {
            inflater.inflate(R.menu.file_list_edit, menu);
        }
        if (checkedCount == 1) {
            inflater.inflate(R.menu.file_list_edit_single, menu);
        }

        // The title is the checked count, for example "3".
        mode.setTitle(String.valueOf(checkedCount));
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Read once before the branches, so for select-all it holds the checks from before the new
        // ones.
        final long[] checkedIds = getCheckedFileIds();
        final int itemId = item.getItemId();

        if (itemId == R.id.action_select_all) {
            final ListView listView = getListView();
            final int headerCount = listView.getHeaderViewsCount();
            // Adapter index i is checked at list position i + headerCount, and rows the adapter
            // does not allow are skipped.
            for (int i = 0; i < getListAdapter().getCount(); i++) {
                if (getListAdapter().canBeUsedForInteraction(i)) {
                    listView.setItemChecked(i + headerCount, true);
                }
            }
            // invalidate rebuilds the menu, which turns select-all into deselect-all once every
            // row is checked.
            mode.invalidate();
        } else if (itemId == R.id.action_deselect_all) {
            // Deselect-all ends the mode, and onDestroyActionMode clears every check.
            mode.finish();
        } else if (itemId == R.id.action_delete) {
            // Delete and move keep the mode open; it ends when the delete success callback arrives
            // or the move returns RESULT_OK.
            showDeleteDialog(checkedIds);
        } else if (itemId == R.id.action_move) {
            startMove(checkedIds);
        } else if (itemId == R.id.action_rename && checkedIds.length == 1) {
            showRenameDialog(checkedIds[0]);
        } else if (itemId == R.id.action_share_private && checkedIds.length == 1) {
            // The file is remembered before the check, because the answer comes later through
            // fileMayBePrivatelyShared or fileMayBePubliclyShared.
            rememberShareFile(checkedIds[0]);
            viewModel.checkPrivateSharePermissionForFile(checkedIds[0]);
        } else if (itemId == R.id.action_share_link && checkedIds.length == 1) {
            rememberShareFile(checkedIds[0]);
            viewModel.checkPublicSharePermissionForFile(checkedIds[0]);
        } else if (itemId == R.id.action_favorite && checkedIds.length == 1) {
            toggleFavorite(checkedIds[0]);
            finishActionMode();
        } else if (itemId == R.id.action_reminder && checkedIds.length == 1) {
            final Optional<File> file = loadFile(checkedIds[0]);
            if (file.isPresent()) {
                ReminderChooserDialogFragment.show(getActivity(), this, file.get());
            }
            finishActionMode();
        } else {
            // false tells the action mode that the item was not handled.
            return false;
        }
        return true;
    }

    /**
     * Marks the file as favourite or takes the mark away. The file dao queues the download of a
     * favourite, which the download sync fetches, so its local copy is kept up to date.
     */
    private void toggleFavorite(long fileId) {
        final CloudDatabase database = OpenHelperManager.getHelper(getActivity(), CloudDatabase.class);
        try {
            final Dao<File, Long> fileDao = database.aquireDao(File.class);
            final File file = fileDao.queryForId(fileId);
            // A file that is no longer in the database is skipped with no notification and no
            // sync.
            if (file == null) {
                return;
            }
            file.isFavorite = !file.isFavorite;
            fileDao.update(file);
        } catch (SQLException e) {
            LOG.error("could not mark file " + fileId, e);
            return;
        } finally {
            OpenHelperManager.releaseHelper();
        }
        // Reached only after a successful update, because the catch block returns and the finally
        // block has already released the helper. Observers of the File content URI are told about
        // the change, then a download sync is requested at once.
        getActivity().getContentResolver().notifyChange(ContentUris.contentUri(File.class), null, false);
        SyncAdapters.requestDownloadSyncImmediately(getActivity(), accountAccessor);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Cleared first, so later taps are normal clicks again.
        actionMode = null;
        // Guarded because the mode can end while the fragment has no view; then there is no list
        // to reset.
        if (getView() != null) {
            final ListView listView = getListView();
            listView.clearChoices();
            listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
            // Redraws the visible rows so that their checked look goes away.
            listView.invalidateViews();
        }
    }

    /**
     * Returns "" when there is no adapter cursor or moveToId finds no row with this id.
     */
    private String getDisplayName(long fileId) {
        final Cursor cursor = getListAdapter() != null ? getListAdapter().getCursor() : null;
        if (CursorUtils.moveToId(cursor, fileId)) {
            return cursor.getString(cursor.getColumnIndex("display_name"));
        }
        return "";
    }

    private void rememberShareFile(long fileId) {
        shareFileId = fileId;
        shareFileName = getDisplayName(fileId);
    }

    //
    // dialogs
    //

    protected void showRenameDialog(long fileId) {
        // The id goes into the dialog's arguments, so onButtonClicked reads it back from the
        // dialog and not from this fragment.
        final Bundle args = new Bundle();
        args.putLong(DIALOG_ARG_FILE_ID, fileId);

        // The current name is the starting text; the dialog selects it up to the last dot.
        CloudDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setView(R.layout.dialog_edit_text)
                .setTitle(R.string.dialog_rename_title)
                .setInputText(getDisplayName(fileId))
                .setPositiveButtonText(R.string.action_rename)
                .setNegativeButtonText(R.string.cancel)
                .setTargetFragment(this, REQUEST_RENAME)
                .addArguments(args)
                .show();
    }

    protected void showDeleteDialog(long[] fileIds) {
        final Bundle args = new Bundle();
        args.putLongArray(DIALOG_ARG_FILE_IDS, fileIds);

        // For one file the message names it. For several, the plural form is used with the count
        // as both selector and format argument, so 3 ids give quantity 3.
        final String message = fileIds.length == 1
                ? getString(R.string.dialog_delete_single_message, getDisplayName(fileIds[0]))
                : getResources().getQuantityString(R.plurals.dialog_delete_message, fileIds.length, fileIds.length);

        CloudDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setView(R.layout.dialog_confirm_with_progress)
                .setTitle(R.string.dialog_delete_title)
                .setMessage(message)
                .setPositiveButtonText(R.string.action_delete)
                .setNegativeButtonText(R.string.cancel)
                .setTargetFragment(this, REQUEST_DELETE)
                .addArguments(args)
                .show();
    }

    /**
     * Carries no arguments, because onButtonClicked only needs the typed name.
     */
    public void showNewFolderDialog() {
        CloudDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setView(R.layout.dialog_edit_text)
                .setTitle(R.string.action_new_folder)
                .setInputText(getString(R.string.dialog_new_folder_default_name))
                .setPositiveButtonText(R.string.dialog_new_folder_confirm)
                .setNegativeButtonText(R.string.cancel)
                .setTargetFragment(this, REQUEST_NEW_FOLDER)
                .show();
    }

    /**
     * The picker gets the ids to move and the current folder id as the parent; its result comes
     * back in onActivityResult under REQUEST_MOVE.
     */
    protected void startMove(long[] fileIds) {
        final Intent intent = new Intent(getActivity(), SelectFolderActivity.class);
        intent.putExtra(SelectFolderActivity.EXTRA_FILE_IDS_TO_MOVE, fileIds);
        intent.putExtra("de.pelrenor.debitel.cloud.android.extra.PARENT_ID", getFileContext().folderId);
        startActivityForResult(intent, REQUEST_MOVE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled move leaves the selection open.
        if (requestCode == REQUEST_MOVE && resultCode == Activity.RESULT_OK) {
            finishActionMode();
            // The moved rows now carry their new parent.
            reload();
        }
    }

    @Override
    public void onButtonClicked(View view, int requestCode, int button) {
        final CloudDialogFragment dialog = getCurrentDialogFragment();

        // Any button other than the positive one goes to dismissCurrentDialog and stops here.
        if (button != DialogInterface.BUTTON_POSITIVE) {
            dismissCurrentDialog();
            return;
        }
        if (dialog == null) {
            return;
        }

        // An empty bundle keeps the lookups below from failing: getLong then gives 0 and
        // getLongArray gives null.
        final Bundle dialogArgs = dialog.getArguments() != null ? dialog.getArguments() : new Bundle();

        switch (requestCode) {
            case REQUEST_RENAME:
                // Progress mode starts only when rename returns true; with false the dialog stays
                // as it is.
                if (viewModel.rename(dialogArgs.getLong(DIALOG_ARG_FILE_ID), dialog.getInputText())) {
                    dialog.enableProgressMode();
                }
                break;
            case REQUEST_DELETE: {
                final long[] ids = dialogArgs.getLongArray(DIALOG_ARG_FILE_IDS);
                // A null id array skips the call. On acceptance, setProgressVisibility(VISIBLE)
                // shows the progress and also puts the dialog in progress mode.
                if (ids != null && viewModel.deleteFiles(Longs.asList(ids))) {
                    dialog.setProgressVisibility(View.VISIBLE);
                }
                break;
            }
            case REQUEST_NEW_FOLDER:
                if (viewModel.createFolder(dialog.getInputText())) {
                    dialog.enableProgressMode();
                }
                break;
            default:
                break;
        }
    }

    //
    // view model events
    //

    @Override
    public void renameSuccessful(File renamedFile) {
        // The dialog closes first, then the selection ends, then the list reloads to show the new
        // name.
        dismissCurrentDialog();
        finishActionMode();
        reload();
    }

    @Override
    public void fileListFetchSuccessful() {
        // Reads the database again after the view model reports its fetch.
        reload();
    }

    @Override
    public void fileDeleteSuccessful(int numberDeletedFiles) {
        dismissCurrentDialog();
        finishActionMode();
        if (getActivity() != null) {
            // Skipped without an activity, because the toast and the resources need a context; the
            // list is reloaded either way.
            Toast.makeText(getActivity(), getResources().getQuantityString(R.plurals.confirm_delete, numberDeletedFiles, numberDeletedFiles), Toast.LENGTH_SHORT).show();
        }
        reload();
    }

    @Override
    public void folderCreationSuccessful(File folder) {
        dismissCurrentDialog();
        if (getActivity() != null) {
            // A null folder gives an empty name in the message.
            Toast.makeText(getActivity(), getString(R.string.confirm_folder_created, folder != null ? folder.displayName : ""), Toast.LENGTH_SHORT).show();
        }
        reload();
    }

    @Override
    public void fileMayBePrivatelyShared() {
        // Opens the share screen only when a file was remembered (id of 0 or more) and an activity
        // exists; the action mode is closed in every case.
        if (shareFileId >= 0 && getActivity() != null) {
            startActivity(ShareActivity.getLaunchIntent(getActivity(), new ShareObj(shareFileId, shareFileName)));
        }
        finishActionMode();
    }

    @Override
    public void fileMayBePubliclyShared() {
        if (shareFileId >= 0 && getActivity() != null) {
            final Intent intent = new Intent(getActivity(), SharePublicLinkChooserActivity.class);
            // The link chooser takes an id array even for one file, along with the unlimited
            // duration option.
            intent.putExtra("file_ids", new long[]{shareFileId});
            intent.putExtra("share_duration_option", Share.ShareDurationOption.UNLIMITED);
            startActivity(intent);
        }
        finishActionMode();
    }

    @Override
    public void onError(String error) {
        dismissCurrentDialog();
        // No error is shown over a finishing activity, but the current dialog is dismissed in any
        // case.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Utils.showError(getActivity(), error);
        }
    }
}
