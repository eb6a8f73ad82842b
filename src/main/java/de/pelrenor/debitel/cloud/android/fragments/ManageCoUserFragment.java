/*
 * Shows one co-user of a shared folder and, after a yes/no confirmation, asks the view model to
 * revoke that co-user. The view model is injected through a component built from the host's
 * component. It supplies the co-user and share data for the texts, and it reports back through the
 * event handler methods once it is attached in onViewCreated. A successful revoke ends the hosting
 * activity with RESULT_OK, and an error closes the dialog and shows the message. The handler is
 * detached with the view, but the view model is disposed only when the fragment finishes.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.CloudFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment;
import de.pelrenor.debitel.cloud.android.ui.shares.administer.couser.CoUserInfo;
import de.pelrenor.debitel.cloud.android.ui.shares.administer.couser.ManageCoUserComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.administer.couser.ManageCoUserEventHandler;
import de.pelrenor.debitel.cloud.android.ui.shares.administer.couser.ManageCoUserHostComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.administer.couser.ManageCoUserModule;
import de.pelrenor.debitel.cloud.android.ui.shares.administer.couser.ManageCoUserViewModel;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import javax.inject.Inject;

/**
 * Shows one co-user of a shared folder and lets the owner revoke that co-user's access.
 */
public class ManageCoUserFragment extends CloudFragment<ManageCoUserComponent, ManageCoUserHostComponent>
        implements ManageCoUserEventHandler, CloudDialogFragment.ICloudDialogListener {

    /**
     * Set by component.inject in onInject and read from onViewCreated on, so it must be injected
     * by then.
     */
    @Inject
    protected ManageCoUserViewModel viewModel;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage_co_user, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final CoUserInfo coUserInfo = viewModel.getCoUserInfo();
        final TextView nameView = view.findViewById(R.id.co_user_name);
        // An empty full name falls back to the e-mail address, so the address then shows both as
        // the name and on the e-mail line.
        nameView.setText(TextUtils.isEmpty(coUserInfo.fullName) ? coUserInfo.email : coUserInfo.fullName);
        final TextView emailView = view.findViewById(R.id.co_user_email);
        emailView.setText(coUserInfo.email);
        final TextView folderView = view.findViewById(R.id.co_user_folder);
        folderView.setText(getString(R.string.manage_co_user_folder, viewModel.getShareObj().displayName));

        // The button never starts the revoke itself; it only opens the confirmation dialog.
        view.findViewById(R.id.revoke_co_user_button).setOnClickListener(button -> showConfirmRevokeDialog());

        // Paired with detachEventHandler in onDestroyView, so the handler is attached only while
        // this fragment has its views.
        viewModel.attachEventHandler(this);
    }

    @Override
    public void onDestroyView() {
        viewModel.detachEventHandler();
        super.onDestroyView();
    }

    @Override
    protected void onFinishing() {
        viewModel.dispose();
        super.onFinishing();
    }

    private void showConfirmRevokeDialog() {
        final CoUserInfo coUserInfo = viewModel.getCoUserInfo();
        // The dialog targets this fragment with request code 9009, and onButtonClicked uses that
        // code to tell the revoke answer from other dialogs.
        CloudDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setView(R.layout.dialog_confirm_with_progress)
                .setTitle(getString(R.string.action_revoke_co_user))
                .setMessage(getString(R.string.dialog_revoke_co_user_desc, coUserInfo.email, viewModel.getShareObj().displayName))
                .setPositiveButtonText(getString(R.string.yes))
                .setNegativeButtonText(getString(R.string.no))
                .setTargetFragment(this, 9009)
                .show();
    }

    /**
     * Positive answer to the revoke question (request code 9009) starts the revoke; anything else
     * closes the dialog.
     */
    @Override
    public void onButtonClicked(final View view, final int requestCode, final int button) {
        if (requestCode == 9009 && button == DialogInterface.BUTTON_POSITIVE) {
            // When the view model accepts the request, the dialog stays open with its progress
            // shown until coUserWasRemovedSuccessfully or onError closes it. When the view model
            // declines, the dialog simply closes.
            if (viewModel.tryRevokeShare()) {
                setCurrentDialogProgressVisibility(View.VISIBLE);
                return;
            }
        }
        dismissCurrentDialog();
    }

    @Override
    public void coUserWasRemovedSuccessfully() {
        dismissCurrentDialog();

        // The activity can be gone by the time the result arrives; in that case only the dialog is
        // closed.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onError(final String error) {
        dismissCurrentDialog();
        Utils.showError(getActivity(), error);
    }

    @Override
    protected void onInject(final ManageCoUserComponent component) {
        component.inject(this);
    }

    /**
     * Builds this screen's component as a child of the host's component, with a new module each
     * time.
     */
    @Override
    public ManageCoUserComponent setupComponent(final ManageCoUserHostComponent parentComponent) {
        return parentComponent.plus(new ManageCoUserModule());
    }
}
