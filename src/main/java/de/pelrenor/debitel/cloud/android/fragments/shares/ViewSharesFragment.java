package de.pelrenor.debitel.cloud.android.fragments.shares;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.adapters.FilesAdapter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileOwner;
import de.pelrenor.debitel.cloud.android.content.loaders.PrivateSharePersonLoader;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListNetworkFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment;
import de.pelrenor.debitel.cloud.android.ui.files.shares.ViewSharesComponent;
import de.pelrenor.debitel.cloud.android.ui.files.shares.ViewSharesModule;
import de.pelrenor.debitel.cloud.android.ui.files.shares.administer.AdministerSharesEventHandler;
import de.pelrenor.debitel.cloud.android.ui.files.shares.administer.AdministerSharesViewModel;
import de.pelrenor.debitel.cloud.android.utils.FileContext;

import javax.inject.Inject;

/**
 * The people of a privately shared folder: its owner and its co-users, each with the state of the
 * share. This read-only form is shown to a co-user, who may leave the folder;
 * {@link EditSharesFragment} adds what the owner may do.
 */
public class ViewSharesFragment extends FileListNetworkFragment<ViewSharesComponent, ActivityComponent>
        implements AdministerSharesEventHandler {

    @Inject
    protected AdministerSharesViewModel administerSharesViewModel;

    /**
     * The shared folder whose people are listed.
     */
    protected File mFile;
    /**
     * The owner of the folder.
     */
    protected FileOwner mFileOwner;

    /**
     * @param fragmentClass the class to instantiate, this one or a subclass of it
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewSharesFragment> T newInstance(final Activity activity, final File folder,
                                                               final FileOwner fileOwner, final Class<T> fragmentClass) {
        final Bundle args = new Bundle();
        folder.marshal(args);
        fileOwner.marshal(args);
        args.putString("de.pelrenor.debitel.cloud.android.args.title", folder.displayName);
        args.putParcelable("de.pelrenor.debitel.cloud.android.args.file_context", new FileContext(folder));
        args.putBoolean("de.pelrenor.debitel.cloud.android.args.is_top_fragment", false);

        return (T) Fragment.instantiate(activity, fragmentClass.getName(), args);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // read first: the subclasses use both from their own onCreate onwards
        mFile = File.unmarshal(getArguments()).get();
        mFileOwner = FileOwner.unmarshal(getArguments()).get();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        administerSharesViewModel.attachEventHandler(this);
    }

    @Override
    public void onDestroyView() {
        administerSharesViewModel.detachEventHandler();
        super.onDestroyView();
    }

    @Override
    protected void onFinishing() {
        administerSharesViewModel.dispose();
        super.onFinishing();
    }

    /**
     * The folder name and the two action buttons head the list.
     */
    @Override
    public void setupListHeaders() {
        final View header = LayoutInflater.from(getActivity()).inflate(R.layout.list_header_view_shares, getListView(), false);

        final TextView folderName = header.findViewById(R.id.share_folder_name);
        folderName.setText(mFile.displayName);

        configureButtons(header.findViewById(R.id.add_user_button), header.findViewById(R.id.revoke_share_button));

        getListView().addHeaderView(header, null, false);
    }

    /**
     * A co-user cannot add people; the second button lets the co-user leave the folder.
     */
    protected void configureButtons(final AppCompatButton addUserButton, final AppCompatButton revokeShareButton) {
        addUserButton.setVisibility(View.GONE);

        revokeShareButton.setText(R.string.action_leave_share);
        revokeShareButton.setOnClickListener(view -> CloudDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setView(R.layout.dialog_confirm_with_progress)
                .setTitle(getString(R.string.action_leave_share))
                .setMessage(getString(R.string.dialog_leave_share_desc, mFile.displayName))
                .setPositiveButtonText(getString(R.string.yes))
                .setNegativeButtonText(getString(R.string.no))
                .setTargetFragment(this, 9008)
                .show());
    }

    @Override
    protected FilesAdapter initializeFilesAdapter(final Activity activity) {
        // the person rows of PrivateSharePersonLoader instead of file rows
        return new FilesAdapter(
                activity,
                imageLoader,
                R.layout.list_item_share_person,
                null,
                new String[]{
                        "full_name",
                        "email",
                        "share_type"
                },
                new int[]{
                        android.R.id.text1,
                        android.R.id.text2,
                        R.id.share_type
                },
                mFileTransferObserver
        );
    }

    @Override
    protected boolean useFileTransferObserver() {
        return false;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle bundle) {
        return new PrivateSharePersonLoader(getActivity(), new FileContext(mFile));
    }

    @Override
    protected int getLoaderId() {
        return 5;
    }

    /**
     * A co-user's rows lead nowhere; while the owner selects co-users, a click changes the
     * selection.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (isActionModeActive()) {
            super.onItemClick(parent, view, position, id);
        }
    }

    /**
     * Only the owner of the folder selects co-users.
     */
    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        return mFileOwner.isMe && super.onItemLongClick(parent, view, position, id);
    }

    /**
     * The selection of people offers no file actions.
     */
    @Override
    public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
        final int checkedCount = getAbsListView().getCheckedItemCount();
        final MenuInflater inflater = mode.getMenuInflater();

        menu.clear();
        if (getListAdapter().getCount() != checkedCount) {
            inflater.inflate(R.menu.file_list_edit_select_all, menu);
        } else {
            inflater.inflate(R.menu.file_list_edit_deselect_all, menu);
        }
        mode.setTitle(String.valueOf(checkedCount));
        return true;
    }

    /**
     * Positive answer to "leave this folder" (request code 9008); everything else goes to the
     * file list, which closes the dialog on any other button.
     */
    @Override
    public void onButtonClicked(final View view, final int requestCode, final int button) {
        if (requestCode == 9008 && button == DialogInterface.BUTTON_POSITIVE) {
            if (administerSharesViewModel.tryLeaveSharedFolder(mFile.fileId)) {
                setCurrentDialogProgressVisibility(View.VISIBLE);
            } else {
                dismissCurrentDialog();
            }
            return;
        }
        super.onButtonClicked(view, requestCode, button);
    }

    /**
     * The co-user has left the folder: there is nothing more to show.
     */
    @Override
    public void folderAccessWasRevoked() {
        dismissCurrentDialog();
        finishActionMode();

        final Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void pendingShareWasAccepted() {
        reload();
    }

    @Override
    public void pendingShareWasRefused() {
        reload();
    }

    @Override
    protected void onInject(final ViewSharesComponent component) {
        component.inject(this);
    }

    @Override
    public ViewSharesComponent setupComponent(final ActivityComponent parentComponent) {
        return parentComponent.plus(new ViewSharesModule());
    }
}
