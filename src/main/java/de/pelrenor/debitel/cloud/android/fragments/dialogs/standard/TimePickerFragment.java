package de.pelrenor.debitel.cloud.android.fragments.dialogs.standard;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * Dialog fragment that shows a 24-hour time picker preset from the "date_time" argument.
 */
public class TimePickerFragment extends DialogFragment {

    private TimePickerDialog.OnTimeSetListener mListener;

    public void setOnTimeSetListener(TimePickerDialog.OnTimeSetListener listener) {
        mListener = listener;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long dateTime = 0;

        if(getArguments() != null) {
            dateTime = getArguments().getLong("date_time");
        }

        // Use the current time as the default time in the picker
        final Calendar calendar = Calendar.getInstance();

        // A missing argument reads as 0, so only a positive epoch-millisecond value overrides the
        // current time. Zero or a negative value does not.
        if(dateTime > 0) {
            calendar.setTimeInMillis(dateTime);
        }

        // create a new 24-hour time picker using the calendar time
        return new TimePickerDialog(getActivity(), mListener,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true);
    }
}
