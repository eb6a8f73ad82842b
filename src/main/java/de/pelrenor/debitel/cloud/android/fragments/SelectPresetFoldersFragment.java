/*
 * Shows a multi-choice dialog of preset folder names, with the ticks kept in the injected view
 * model. Each tap updates the view model and re-checks the confirm button. On recreation, the
 * ticks saved in the instance state are copied back into the fresh view model. Confirming opens
 * CreatePresetFoldersFragment with the selected names and a title and message from string
 * resources. viewModel is read right after super.onCreate, so injection has to be done by then.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import de.elnonix.dagger2.app.DaggerDialogFragment;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.SelectPresetFoldersComponent;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.SelectPresetFoldersModule;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.SelectPresetFoldersViewModel;

import javax.inject.Inject;

/**
 * Lets the user tick the preset folders (PresetFolders) to create in the root folder. The
 * confirm button is enabled while at least one is ticked; it hands the selection to
 * {@link CreatePresetFoldersFragment}, which creates the folders that don't exist yet.
 */
public class SelectPresetFoldersFragment extends DaggerDialogFragment<SelectPresetFoldersComponent, ActivityComponent>
        implements DialogInterface.OnShowListener {

    /**
     * This tag is used to show the dialog and also to find one that is already shown.
     */
    public static final String TAG = "select_preset_folders";
    /**
     * Tag of the follow-up dialog that creates the folders.
     */
    private static final String TAG_CREATE = "create_preset_folders";
    private static final String STATE_CHECKED_ITEMS = "checked_items";

    @Inject
    SelectPresetFoldersViewModel viewModel;

    public static SelectPresetFoldersFragment newInstance() {
        return new SelectPresetFoldersFragment();
    }

    /**
     * Shows the selection dialog unless one is already shown by this fragment manager.
     */
    public static void show(FragmentManager fragmentManager) {
        // show commits a fragment transaction, and committing after the state has been saved
        // throws IllegalStateException; the tag lookup keeps a second dialog from stacking on the
        // first.
        if (fragmentManager.findFragmentByTag(TAG) == null && !fragmentManager.isStateSaved()) {
            newInstance().show(fragmentManager, TAG);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AlertDialogTheme);

        // A recreated fragment gets a fresh view model, so the ticks are put back from the state.
        if (savedInstanceState != null) {
            boolean[] checkedItems = savedInstanceState.getBooleanArray(STATE_CHECKED_ITEMS);
            if (checkedItems != null) {
                // The loop stops at the shorter of the two arrays. With 4 saved ticks and 3
                // folders, only indices 0 to 2 are copied. With fewer saved ticks than folders,
                // the rest keep the view model's values.
                for (int i = 0; i < checkedItems.length && i < viewModel.getCheckedItems().length; i++) {
                    viewModel.setCheckedItem(i, checkedItems[i]);
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getContext(), getTheme())
                .setTitle(R.string.preset_folders_select_title)
                .setMultiChoiceItems(viewModel.getSelectableFolderNames(), viewModel.getCheckedItems(), (dialogInterface, which, isChecked) -> {
                    viewModel.setCheckedItem(which, isChecked);
                    // Each toggle re-checks hasCheckedItems, so the button goes off as soon as the
                    // last tick is cleared.
                    updatePositiveButton((AlertDialog) dialogInterface);
                })
                .setPositiveButton(R.string.preset_folders_create, (dialogInterface, which) -> createSelectedFolders())
                .setNegativeButton(R.string.cancel, (dialogInterface, which) -> dialogInterface.dismiss())
                .create();

        // Buttons can only be looked up once the dialog is shown, so the first enable check runs
        // in onShow.
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        updatePositiveButton((AlertDialog) dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this array back when the fragment is recreated.
        outState.putBooleanArray(STATE_CHECKED_ITEMS, viewModel.getCheckedItems());
    }

    private void updatePositiveButton(AlertDialog dialog) {
        // getButton returns null while the dialog has not been shown yet.
        if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(viewModel.hasCheckedItems());
        }
    }

    private void createSelectedFolders() {
        FragmentManager fragmentManager = getFragmentManager();
        // After detachment there is no fragment manager, and with no tick there is nothing to
        // create; in both cases nothing happens.
        if (fragmentManager == null || !viewModel.hasCheckedItems()) {
            return;
        }

        // The follow-up dialog is shown on the same fragment manager, under its own tag.
        CreatePresetFoldersFragment.newInstance(
                getString(R.string.preset_folders_create_title),
                getString(R.string.preset_folders_create_message),
                viewModel.getSelectedFolderNames())
                .show(fragmentManager, TAG_CREATE);
    }

    @Override
    protected void onInject(SelectPresetFoldersComponent component) {
        component.inject(this);
    }

    @Override
    public SelectPresetFoldersComponent setupComponent(ActivityComponent parentComponent) {
        return parentComponent.plus(new SelectPresetFoldersModule());
    }
}
