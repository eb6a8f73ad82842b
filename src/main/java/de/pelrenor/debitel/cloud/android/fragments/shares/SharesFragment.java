/*
 * The fragment lists the rows of a PrivateSharesLoader cursor for one share type, read from its
 * arguments. That type also picks the loader id, the component key, the SharesModule and the
 * empty-state texts. A click reads the file id and share id from the cursor row, loads the
 * entities from the database, then opens the pending-share dialog or one of two activities; when
 * those activities return, the list is reloaded. Answers in the pending-share dialog go to the
 * AdministerSharesViewModel, which is attached as event handler between onViewCreated and
 * onDestroyView and reports back through three callbacks, each of which reloads and fetches again.
 */
package de.pelrenor.debitel.cloud.android.fragments.shares;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;

import com.google.common.base.Optional;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.EditShareActivity;
import de.pelrenor.debitel.cloud.android.activities.LinkDetailActivity;
import de.pelrenor.debitel.cloud.android.adapters.NavigationAdapter;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.content.loaders.PrivateSharesLoader;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListNetworkFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.PendingShareDialogFragment;
import de.pelrenor.debitel.cloud.android.ui.files.shares.SharesComponent;
import de.pelrenor.debitel.cloud.android.ui.files.shares.SharesModule;
import de.pelrenor.debitel.cloud.android.ui.files.shares.administer.AdministerSharesEventHandler;
import de.pelrenor.debitel.cloud.android.ui.files.shares.administer.AdministerSharesViewModel;
import de.pelrenor.debitel.cloud.android.utils.FileContext;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

/**
 * One tab of {@link de.pelrenor.debitel.cloud.android.fragments.SharesHostFragment}: the folders
 * shared with co-users ("private") or the files shared through a public link ("public"). A click
 * opens the share: a pending share of the current user is offered for acceptance, a private share
 * opens its co-user list, a public share its link details.
 */
public class SharesFragment extends FileListNetworkFragment<SharesComponent, ActivityComponent>
        implements AdministerSharesEventHandler {

    private static final String ARG_SHARE_TYPE = "de.pelrenor.debitel.cloud.android.args.share_type";
    /**
     * The key under which the share id is read back from the pending-share dialog's arguments in
     * onButtonClicked.
     */
    private static final String ARG_SHARE_ID = "de.pelrenor.debitel.cloud.android.SHARE_ID_ALIAS";

    /**
     * Provided by the SharesComponent that setupComponent builds for this fragment's share type.
     */
    @Inject
    protected AdministerSharesViewModel administerSharesViewModel;

    /**
     * @param shareType "private" for shares with co-users, anything else for public links
     */
    public static Fragment newInstance(final Context ctx,
                                       final NavigationAdapter.NavigationItem navigationItem,
                                       final String shareType) {
        final Bundle args = new Bundle();
        args.putString("de.pelrenor.debitel.cloud.android.args.title", ctx.getString(navigationItem.getTextResId()));
        args.putParcelable("de.pelrenor.debitel.cloud.android.args.file_context", new FileContext(ctx, navigationItem));
        args.putBoolean("de.pelrenor.debitel.cloud.android.args.is_top_fragment", false);
        args.putString(ARG_SHARE_TYPE, shareType);

        final SharesFragment fragment = new SharesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String getShareType() {
        // A missing argument falls back to the public type.
        return getArguments().getString(ARG_SHARE_TYPE, Share.TYPE_PUBLIC);
    }

    private boolean isPrivateShareList() {
        // Any value other than TYPE_PRIVATE, including null, counts as the public list.
        return Share.TYPE_PRIVATE.equals(getShareType());
    }

    @Override
    protected String getComponentKeySuffix() {
        // Both tabs live in the same activity: each keeps a component of its own share type.
        return getShareType();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The handler is attached only while the view exists and is detached in onDestroyView, so
        // the callbacks, which touch the list and refresh layout, run only with a view.
        administerSharesViewModel.attachEventHandler(this);
    }

    @Override
    public void onDestroyView() {
        administerSharesViewModel.detachEventHandler();
        super.onDestroyView();
    }

    @Override
    protected void onFinishing() {
        // The view model is disposed only in onFinishing; destroying the view merely detaches the
        // handler.
        administerSharesViewModel.dispose();
        super.onFinishing();
    }

    @Override
    public void setupEmptyStateView() {
        super.setupEmptyStateView();

        // The texts depend on the share type, and the description is made visible because it is
        // part of the empty state.
        mEmptyStateTitle.setText(isPrivateShareList() ? R.string.shares_private_is_empty_title : R.string.shares_public_is_empty_title);
        mEmptyStateDescription.setText(isPrivateShareList() ? R.string.shares_private_is_empty_desc : R.string.shares_public_is_empty_desc);
        mEmptyStateDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyStateView() {
        super.showEmptyStateView();
        // the description tells how to share something, so it stays visible
        mEmptyStateDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle bundle) {
        // one row per shared file, joined with one of its shares
        return new PrivateSharesLoader(getActivity(), getShareType());
    }

    @Override
    protected boolean useFileTransferObserver() {
        return false;
    }

    @Override
    protected int getLoaderId() {
        // Each share type gets its own loader id: 2 for private, 3 for public.
        return isPrivateShareList() ? 2 : 3;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // List positions include header views; with one header, position 3 becomes adapter
        // position 2, and a click on the header gives -1 and is ignored.
        final int adapterPosition = position - getListView().getHeaderViewsCount();
        if (adapterPosition < 0 || !getListAdapter().canBeUsedForInteraction(adapterPosition)) {
            return;
        }

        final Cursor cursor = getListAdapter().getItem(adapterPosition);
        final long fileId = cursor.getLong(cursor.getColumnIndex("_id"));
        // The alias column carries the id of the share joined to this file row.
        final long shareId = cursor.getLong(cursor.getColumnIndex(PrivateSharesLoader.SHARE_ID_ALIAS));

        final CloudDatabase database = OpenHelperManager.getHelper(getActivity(), CloudDatabase.class);
        try {
            // The cursor row can be stale, so the file is loaded again and a missing one only logs
            // a warning.
            final Optional<File> file = File.getByPK(fileId, database);
            if (!file.isPresent()) {
                LOG.warn("shared file {} is gone", fileId);
                return;
            }

            if (isPrivateShareList()) {
                final Share share = database.aquireDao(Share.class).queryForId(shareId);
                // A share that is pending and not owned by the current user is one that still
                // awaits this user's answer.
                if (share != null && share.status == Share.Status.PENDING && !share.isMine) {
                    // shared with the current user, who has not answered yet
                    PendingShareDialogFragment.create(getActivity(), this, file.get(), shareId).show();
                } else {
                    // Request code 2003 is checked in onActivityResult to reload the list.
                    startActivityForResult(EditShareActivity.getLaunchIntent(getActivity(), file.get()), 2003);
                }
            } else {
                // A file with several public shares opens the first one returned; an empty list
                // opens nothing.
                final List<Share> publicShares = Share.getByFileIdAndShareType(fileId, Share.TYPE_PUBLIC, database);
                if (!publicShares.isEmpty()) {
                    startActivityForResult(LinkDetailActivity.getLaunchIntent(getActivity(), file.get(), publicShares.get(0)), 2004);
                }
            }
        } catch (SQLException e) {
            LOG.error("could not open share of file {}", fileId, e);
        } finally {
            // Reached on every path, including the early return, so the helper's usage count stays
            // balanced.
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * Shares are opened, not selected: the file actions do not apply to them.
     */
    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // the share may have changed or vanished on the screen that was opened
        if (requestCode == 2003 || requestCode == 2004) {
            // The list is reloaded only for the two request codes used in onItemClick; other
            // results are left to the superclass.
            reload();
        }
    }

    /**
     * Answer of the {@link PendingShareDialogFragment} (request code 8): accept, decline or later.
     */
    @Override
    public void onButtonClicked(final View view, final int requestCode, final int button) {
        // Request code 8 is the pending-share dialog; any other code goes to the superclass.
        if (requestCode != 8) {
            super.onButtonClicked(view, requestCode, button);
            return;
        }

        final DialogFragment dialog = getCurrentDialogFragment();
        // The id is read before the dialog is dismissed, while its arguments are still reachable;
        // a missing dialog, missing arguments or a missing key give -1.
        final long shareId = dialog != null && dialog.getArguments() != null
                ? dialog.getArguments().getLong(ARG_SHARE_ID, -1L) : -1L;
        dismissCurrentDialog();

        // Without a valid id the dialog is closed and nothing else happens.
        if (shareId < 0) {
            return;
        }

        boolean started = false;
        switch (button) {
            case DialogInterface.BUTTON_POSITIVE:
                started = administerSharesViewModel.tryAcceptPendingShare(shareId);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                started = administerSharesViewModel.tryRefusePendingShare(shareId);
                break;
            default:
                // later: the share stays pending
                break;
        }

        // The try methods return whether a request was started, and only then is the refresh
        // indicator shown; the view model's callbacks later lead to showChangedShares.
        if (started) {
            getSwipeRefreshLayout().setRefreshing(true);
        }
    }

    @Override
    public void pendingShareWasAccepted() {
        showChangedShares();
    }

    @Override
    public void pendingShareWasRefused() {
        showChangedShares();
    }

    @Override
    public void folderAccessWasRevoked() {
        showChangedShares();
    }

    /**
     * Shows the stored state at once and fetches the share list again; the fetch stops the
     * refresh indicator when it ends.
     */
    private void showChangedShares() {
        reload();
        // fetchFiles returns false when no fetch starts, and then the indicator is stopped here;
        // otherwise the fetch stops it when it ends.
        if (!viewModel.fetchFiles()) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    @Override
    protected void onInject(final SharesComponent component) {
        component.inject(this);
    }

    @Override
    public SharesComponent setupComponent(final ActivityComponent parentComponent) {
        // The module receives the share type, so each tab gets a component for its own list.
        return parentComponent.plus(new SharesModule(getShareType()));
    }
}
