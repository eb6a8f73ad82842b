/*
 * A text action that shows its text in a snack bar on the given activity, coloured with
 * R.color.cc_error unless another colour resource is passed.
 */
package de.pelrenor.debitel.cloud.android.service.connectivity;

import android.app.Activity;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.utils.Utils;

public class ShowSnackBarAction extends AbstractTextAction {

    private final Activity activity;

    private final int snackBarColor;

    public ShowSnackBarAction(Activity activity) {
        this(activity, R.color.cc_error);
    }

    public ShowSnackBarAction(Activity activity, int snackBarColor) {
        super(activity);
        this.activity = activity;
        this.snackBarColor = snackBarColor;
    }

    @Override
    public void doAction() {
        // Posting to the UI thread lets doAction be called from any thread. The text field is read
        // when the runnable runs, not when it is posted.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.showSnackBar(ShowSnackBarAction.this.activity, ShowSnackBarAction.this.text, snackBarColor);
            }
        });
    }
}
