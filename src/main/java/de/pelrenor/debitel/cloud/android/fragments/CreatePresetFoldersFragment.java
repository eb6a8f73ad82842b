/*
 * Shows a dialog that cannot be cancelled and displays a loading message while a view model
 * creates a list of preset folders. The folder names, title and message travel in the fragment
 * arguments. Work starts only once the dialog is on screen. The fragment acts as the view model's
 * event handler, so it is attached in onCreate and detached in onDestroy. A success or an error
 * callback shows feedback and dismisses the dialog, and every dismiss disposes the view model's
 * work.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.elnonix.dagger2.app.DaggerDialogFragment;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.CreatePresetFoldersComponent;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.CreatePresetFoldersEventHandler;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.CreatePresetFoldersModule;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.CreatePresetFoldersViewModel;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import java.util.ArrayList;

import javax.inject.Inject;

public class CreatePresetFoldersFragment extends DaggerDialogFragment<CreatePresetFoldersComponent, ActivityComponent> implements DialogInterface.OnShowListener, CreatePresetFoldersEventHandler {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_PRESET_FOLDER_NAMES = "folder_names";

    @Inject
    CreatePresetFoldersViewModel viewModel;

    /**
     * Arguments are used so that the values are kept when the framework rebuilds the fragment. The
     * list is stored under ARG_PRESET_FOLDER_NAMES and read back in onShow.
     */
    public static CreatePresetFoldersFragment newInstance(
            String title, String message, ArrayList<String> presetFolderList) {
        Bundle bundle = new Bundle(3);
        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_MESSAGE, message);
        bundle.putStringArrayList(ARG_PRESET_FOLDER_NAMES, presetFolderList);
        CreatePresetFoldersFragment fragment = new CreatePresetFoldersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AlertDialogTheme);
        // The handler is attached before any work can start, so success and error callbacks always
        // reach this fragment.
        viewModel.attachEventHandler(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is also made non-cancelable on the builder. Back presses and outside touches
        // cannot close it, and only the Cancel button or the callbacks below can.
        setCancelable(false);
        View loadingView = View.inflate(getContext(), R.layout.dialog_loading, null);

        String message = getArguments().getString(ARG_MESSAGE, "");
        TextView loadingMessage = ButterKnife.findById(loadingView, R.id.dialogLoadingText);
        loadingMessage.setText(message);

        String title = getArguments().getString(ARG_TITLE, "");
        AlertDialog dialog = new AlertDialog.Builder(getContext(), getTheme())
                .setTitle(title)
                .setCancelable(false)
                .setView(loadingView)
                .setNegativeButton(R.string.cancel, (dialogInterface, which) -> dialogInterface.dismiss())
                .setOnDismissListener(dialogInterface -> viewModel.dispose())
                .create();

        // The show listener starts folder creation only after the dialog is visible, so progress
        // and results always have a dialog to close.
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onDestroy() {
        viewModel.detachEventHandler();
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // dispose is also reached through the dialog's own dismiss listener, so it may be called
        // more than once for one dismissal.
        viewModel.dispose();
        super.onDismiss(dialog);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ArrayList<String> folders = getArguments().getStringArrayList(ARG_PRESET_FOLDER_NAMES);
        // A missing or empty list is reported as a creation error and closes the dialog without
        // calling the view model.
        if (folders == null || folders.isEmpty()) {
            Utils.showError(getActivity(), getContext().getString(R.string.preset_files_creation_error));
            dismiss();
            return;
        }

        viewModel.createFolders(folders);
    }

    @Override
    public void createPresetFoldersSuccessful() {
        // Notifying the file content URI makes file lists reload so that the new folders appear.
        getContext()
                .getContentResolver()
                .notifyChange(ContentUris.contentUri(File.class), null);

        Utils.showSnackBar(getActivity(), getContext().getString(R.string.preset_files_created), R.color.cc_sub);

        dismiss();
    }

    @Override
    public void onError(String message) {
        Utils.showError(getActivity(), message);
        dismiss();
    }

    @Override
    protected void onInject(CreatePresetFoldersComponent component) {
        component.inject(this);
    }

    @Override
    public CreatePresetFoldersComponent setupComponent(ActivityComponent parentComponent) {
        // The component is a child of the activity component, built with a new module for each
        // fragment instance.
        return parentComponent.plus(new CreatePresetFoldersModule());
    }
}
