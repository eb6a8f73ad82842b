/*
 * Shows a date picker preset to the "date_time" argument in epoch milliseconds, or to today when
 * that is absent or not positive, and reports the chosen date to the listener set beforehand.
 */
package de.pelrenor.debitel.cloud.android.fragments.dialogs.standard;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

    private DatePickerDialog.OnDateSetListener mListener;

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        mListener = listener;
    }

    /**
     * The listener field is handed to the dialog once here, so calling setOnDateSetListener after
     * the dialog exists does not change it.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long startTime = 0;

        if(getArguments() != null) {
            startTime = getArguments().getLong("date_time");
        }

        // Use the current date as the default date in the picker
        final Calendar calendar = Calendar.getInstance();

        if(startTime > 0) {
            calendar.setTimeInMillis(startTime);
        }

        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
        return new DatePickerDialog(getActivity(),
                mListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
