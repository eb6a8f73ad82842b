/*
 * Adds owner-side editing to the share list: adding a co-user, editing one co-user, and revoking
 * the share, with a multi-select action mode offering select-all or deselect-all and unshare. The
 * add and edit screens are launched with request codes 2001 and 2002, and a successful result from
 * either restarts this fragment's loader so the list reloads. Revocation goes through a
 * confirmation dialog targeted at this fragment with request code 9007. Confirming asks the view
 * model to revoke folder access, and folderAccessWasRevoked closes the dialog and the action mode
 * and reloads.
 */
package de.pelrenor.debitel.cloud.android.fragments.shares;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.AppCompatButton;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.ManageCoUserActivity;
import de.pelrenor.debitel.cloud.android.activities.ShareActivity;
import de.pelrenor.debitel.cloud.android.entities.ShareObj;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment;
import de.pelrenor.debitel.cloud.android.utils.Utils;

public class EditSharesFragment extends ViewSharesFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The actions here come from the buttons and the action mode, not from the options menu.
        setHasOptionsMenu(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 2001 || requestCode == 2002) && resultCode == Activity.RESULT_OK) {
            getLoaderManager().restartLoader(getLoaderId(), null, this);
        }
    }

    @Override
    public void folderAccessWasRevoked() {
        dismissCurrentDialog();
        finishActionMode();
        getLoaderManager().restartLoader(getLoaderId(), null, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter positions exclude list header views, so the header count is subtracted; with one
        // header, a click at position 3 reads adapter item 2.
        int decreasedPosition = position - getListView().getHeaderViewsCount();

        // propagate is true when the adapter reports that the row cannot be used, and then nothing
        // is started.
        boolean propagate = !getListAdapter().canBeUsedForInteraction(decreasedPosition);

        if (!propagate) {
            // Only rows with a non-negative id open the edit screen, which receives that id
            // together with the row's email and full_name columns.
            if (id >= 0) {
                Cursor c = getListAdapter().getItem(decreasedPosition);

                String userEmail = c.getString(c.getColumnIndex("email"));
                String displayName = c.getString(c.getColumnIndex("full_name"));

                Intent editShareIntent = ManageCoUserActivity.getLaunchIntent(getActivity(), new ShareObj(mFile.fileId, mFile.displayName), id, userEmail, displayName);
                startActivityForResult(editShareIntent, 2002);
            }

            LOG.info("propagate click true");
            return;
        }

        LOG.info("propagate click false");
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The menu is rebuilt on every call: select-all while any row is unchecked, deselect-all
        // once every row is checked, and unshare only if at least one row is checked. With 5 rows
        // and all 5 checked, deselect-all and unshare appear and the title reads 5.
        int checkedCount = getAbsListView().getCheckedItemCount();
        MenuInflater inflater = mode.getMenuInflater();

        if (menu.size() > 0) {
            menu.clear();
        }

        if (getListAdapter().getCount() != checkedCount) {
            inflater.inflate(R.menu.file_list_edit_select_all, menu);
            Utils.inflateMenuItemIdWithDrawableResId(getContext().getTheme(), getResources(), menu, R.id.action_select_all, R.drawable.ic_action_select_all);
        } else {
            inflater.inflate(R.menu.file_list_edit_deselect_all, menu);
            Utils.inflateMenuItemIdWithDrawableResId(getContext().getTheme(), getResources(), menu, R.id.action_deselect_all, R.drawable.ic_action_deselect_all);
        }

        if (checkedCount > 0) {
            inflater.inflate(R.menu.file_list_edit_unshare, menu);
            Utils.inflateMenuItemIdWithDrawableResId(getContext().getTheme(), getResources(), menu, R.id.action_unshare, R.drawable.ic_menu_unshare);
        }

        mode.setTitle(String.valueOf(checkedCount));

        return true;
    }

    private void showConfirmUnshareDialog() {
        // With no checked ids a fixed message is used; otherwise the plural message is chosen by
        // the checked count, so 2 checked ids select the plural form for 2.
        int selectedFiles = getAbsListView().getCheckedItemIds().length;
        String msg = selectedFiles == 0 ? getString(R.string.dialog_batchunshare_private_desc) : getResources().getQuantityString(R.plurals.dialog_batchunshare_message_for_shares, selectedFiles);

        showConfirmUnshareDialog(msg);
    }

    private void showConfirmUnshareDialog(String message) {
        // The answer returns through onButtonClicked with request code 9007, and the dialog's
        // progress bar has a maximum of 2.
        CloudDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setView(R.layout.dialog_confirm_with_progress)
                .setTitle(getString(R.string.action_revoke_share))
                .setMessage(message)
                .setPositiveButtonText(getString(R.string.yes))
                .setNegativeButtonText(getString(R.string.no))
                .setTargetFragment(this, 9007)
                .setProgressPlurals(R.plurals.dialog_batchunshare_progress_msg)
                .setProgressMax(2)
                .show();
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean retval = true;

        if (item.getItemId() == R.id.action_unshare) {
            showConfirmUnshareDialog();
        } else {
            retval = super.onActionItemClicked(mode, item);
        }

        return retval;
    }

    @Override
    public void onButtonClicked(View view, int requestCode, int button) {
        // On confirm, the dialog shows its progress if the view model accepted the revoke request
        // and closes otherwise; every click is still passed to the superclass.
        if (requestCode == 9007 && button == DialogInterface.BUTTON_POSITIVE) {
            if (administerSharesViewModel.tryRevokeAccessToFolder(mFile.fileId)) {
                setCurrentDialogProgressVisibility(View.VISIBLE);
            } else {
                dismissCurrentDialog();
            }
        }

        super.onButtonClicked(view, requestCode, button);
    }

    @Override
    protected void configureButtons(AppCompatButton addUserButton, AppCompatButton revokeShareButton) {
        addUserButton.setText(R.string.action_add_user);
        addUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tracker.trackClick(R.array.track_49_share_add_co_user);
                Intent shareIntent = ShareActivity.getLaunchIntent(getActivity(), new ShareObj(mFile.fileId, mFile.displayName));
                startActivityForResult(shareIntent, 2001);
            }
        });


        revokeShareButton.setText(R.string.action_revoke_share);
        revokeShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tracker.trackClick(R.array.track_50_share_un_share);
                showConfirmUnshareDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only stops the spinner here and starts no reload.
        getSwipeRefreshLayout().setRefreshing(false);
    }

    @Override
    protected int getLoaderId() {
        // Every restartLoader call in this class targets this id.
        return 4;
    }
}
