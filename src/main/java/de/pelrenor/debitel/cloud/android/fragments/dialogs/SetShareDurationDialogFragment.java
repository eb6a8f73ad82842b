package de.pelrenor.debitel.cloud.android.fragments.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.entities.Share;

/**
 * Offers the durations a public link can have. A click on one goes to the target fragment as a
 * positive click whose view carries the chosen {@link Share.ShareDurationOption} as its tag; the
 * dialog stays open so the target can show the progress of the change.
 */
public class SetShareDurationDialogFragment extends CloudDialogFragment {

    /**
     * Request code of the dialog that changes the duration of an existing public link.
     */
    public static final int REQUEST_UPDATE_SHARE = 7;

    private static final int[] OPTION_VIEW_IDS = {
            R.id.share_duration_one_week,
            R.id.share_duration_two_weeks,
            R.id.share_duration_one_month,
            R.id.share_duration_unlimited
    };

    private static final Share.ShareDurationOption[] OPTIONS = {
            Share.ShareDurationOption.ONE_WEEK,
            Share.ShareDurationOption.TWO_WEEKS,
            Share.ShareDurationOption.ONE_MONTH,
            Share.ShareDurationOption.UNLIMITED
    };

    /**
     * The dialog that sets a new duration for the public link shown by the target fragment.
     */
    public static Builder createUpdateShare(final Activity activity, final Fragment targetFragment) {
        return CloudDialogFragment.createBuilder(activity, targetFragment.getFragmentManager(), SetShareDurationDialogFragment.class)
                .setTitle(R.string.dialog_share_duration_title)
                .setView(R.layout.dialog_share_duration)
                .setNegativeButtonText(R.string.cancel)
                .setCancelable(true)
                .setTargetFragment(targetFragment, REQUEST_UPDATE_SHARE);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View customView = getCustomView();
        for (int i = 0; i < OPTION_VIEW_IDS.length; i++) {
            final TextView optionView = customView.findViewById(OPTION_VIEW_IDS[i]);
            final Share.ShareDurationOption option = OPTIONS[i];
            optionView.setText(option.getStringResId());
            optionView.setTag(option);
            optionView.setOnClickListener(clicked -> {
                // once the change runs, further choices are ignored
                if (isCancelable()) {
                    dispatchButtonClicked(clicked, DialogInterface.BUTTON_POSITIVE);
                }
            });
        }
    }
}
