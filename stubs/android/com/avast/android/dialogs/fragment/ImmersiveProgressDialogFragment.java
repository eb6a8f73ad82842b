/*
 * Stand-in, not the real library: com.avast.android:styled-dialogs is served by no registry the
 * build can reach. This class has only what the app calls (CreatePdfTask, CropImageTask,
 * LoadImageTask, PinLockManagerImpl): a builder for a progress dialog with a message, which can
 * hide the system bars while it shows.
 */
package com.avast.android.dialogs.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

public class ImmersiveProgressDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_IMMERSIVE = "immersive";

    public static Builder createImmersiveProgressDialogBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        int message = getArguments().getInt(ARG_MESSAGE);
        if (message != 0) {
            dialog.setMessage(getString(message));
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null && getArguments().getBoolean(ARG_IMMERSIVE)) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final Bundle arguments = new Bundle();
        private String tag = "immersive_progress_dialog";
        private Fragment targetFragment;
        private int requestCode;
        private boolean cancelable = true;

        Builder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setMessage(int messageResourceId) {
            arguments.putInt(ARG_MESSAGE, messageResourceId);
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTargetFragment(Fragment fragment, int requestCode) {
            this.targetFragment = fragment;
            this.requestCode = requestCode;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIsImmersive(boolean immersive) {
            arguments.putBoolean(ARG_IMMERSIVE, immersive);
            return this;
        }

        public DialogFragment show() {
            ImmersiveProgressDialogFragment fragment = new ImmersiveProgressDialogFragment();
            fragment.setArguments(arguments);
            if (targetFragment != null) {
                fragment.setTargetFragment(targetFragment, requestCode);
            }
            fragment.setCancelable(cancelable);
            fragment.show(fragmentManager, tag);
            return fragment;
        }
    }
}
