/*
 * The dialog keeps one Calendar, the appointment, as its only working value. It is seeded from the
 * saved instance state, else from the stored FileReminder, else from a default of tomorrow at
 * 9:00, then changed field by field by the date and time pickers and shown in two text views. The
 * positive button checks that the time lies ahead and that both calendar permissions are held;
 * when they are not, it asks for them and the save resumes in the permission callback. Saving and
 * removing each open the database helper, write through the DAOs and release the helper, then
 * notify observers, request an appointment sync and close the dialog.
 */
package de.pelrenor.debitel.cloud.android.fragments.dialogs;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileReminder;
import de.pelrenor.debitel.cloud.android.dagger.components.FragmentComponent;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.standard.DatePickerFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.standard.TimePickerFragment;
import de.pelrenor.debitel.cloud.android.service.sync.AppointmentSyncStep;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.SyncAdapters;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.PermissionsHelper;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import java.sql.SQLException;
import java.util.Calendar;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lets the user pick the date and time of a file's reminder (with the standard date and time
 * pickers) and stores it as a {@link FileReminder} flagged for update; the appointment sync then
 * puts it into the calendar. For a file that already has a reminder, the neutral button removes
 * it: the file loses its flag and the next appointment sync deletes the calendar entries and the
 * row.
 */
public class ReminderChooserDialogFragment extends CloudDialogFragment implements CloudDialogFragment.ICloudDialogListener,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private static final Logger LOG = LoggerFactory.getLogger("reminder_chooser");

    /**
     * Request code under which the target fragment receives this dialog's result, so the target
     * can tell it apart from its other dialogs.
     */
    public static final int REQUEST_CODE_REMINDER = 9011;
    /**
     * Tells the calendar permission answer apart in onRequestPermissionsResult; answers with any
     * other code go to the superclass.
     */
    private static final int REQUEST_CODE_CALENDAR_PERMISSIONS = 9012;

    private static final String ARG_FILE = "file";
    /**
     * Key for the appointment in milliseconds, so a recreated dialog keeps the user's unsaved
     * choice instead of loading the stored one again.
     */
    private static final String STATE_APPOINTMENT_DATE = "appointment_date";
    /**
     * The picker tags let showPicker see that a picker is already open, and let onViewCreated find
     * restored pickers to reattach this listener.
     */
    private static final String TAG_DATE_PICKER = "reminder_date_picker";
    private static final String TAG_TIME_PICKER = "reminder_time_picker";

    /**
     * Both permissions are requested together, and saveReminder runs only when every entry is
     * granted.
     */
    private static final String[] CALENDAR_PERMISSIONS = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    /**
     * Filled by onInject through the fragment component; used only to request the appointment
     * sync.
     */
    @Inject
    AccountAccessor accountAccessor;

    /**
     * Taken from the arguments in onViewCreated; every later method reads its fileId, so none of
     * them may run before that.
     */
    private File file;
    /**
     * Date and time fields are set separately, so picking a date keeps the hour and minute already
     * chosen, and picking a time keeps the day.
     */
    private final Calendar appointment = Calendar.getInstance();
    private TextView dateTextView;
    private TextView timeTextView;

    /**
     * Shows the chooser for the file. The neutral "remove" button is offered only when the file
     * already has a reminder.
     */
    public static void show(FragmentActivity activity, Fragment targetFragment, File file) {
        // With a target fragment the dialog goes into the target's manager so the result can reach
        // it; without one, the activity's manager is used.
        FragmentManager fragmentManager = targetFragment != null ? targetFragment.getFragmentManager() : activity.getSupportFragmentManager();
        // When there is no manager or its state is already saved, nothing is shown, because a
        // fragment transaction may not be committed after the state is saved.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }

        Bundle args = new Bundle();
        args.putParcelable(ARG_FILE, file);

        Builder builder = CloudDialogFragment.createBuilder(activity, fragmentManager, ReminderChooserDialogFragment.class)
                .setView(R.layout.dialog_reminder_chooser)
                .setTitle(activity.getString(R.string.dialog_reminder_title))
                .setPositiveButtonText(R.string.dialog_reminder_save)
                .setNegativeButtonText(R.string.cancel)
                .setCancelable(true)
                .addArguments(args);

        // The neutral button exists only for a file with a reminder, so removeReminder is never
        // reached for a file without one.
        if (file.hasReminder) {
            builder.setNeutralButtonText(R.string.dialog_reminder_remove);
        }
        if (targetFragment != null) {
            builder.setTargetFragment(targetFragment, REQUEST_CODE_REMINDER);
        }
        builder.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        file = getArguments().getParcelable(ARG_FILE);

        // Saved state comes before the database, so edits made before a rotation are not
        // overwritten by the stored value.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_APPOINTMENT_DATE)) {
            appointment.setTimeInMillis(savedInstanceState.getLong(STATE_APPOINTMENT_DATE));
        } else {
            appointment.setTimeInMillis(loadAppointmentDate());
        }

        TextView fileNameTextView = (TextView) view.findViewById(R.id.reminderFileName);
        dateTextView = (TextView) view.findViewById(R.id.reminderDate);
        timeTextView = (TextView) view.findViewById(R.id.reminderTime);

        fileNameTextView.setText(file.displayName);
        // Each click builds a new picker; showPicker throws it away when a picker with the same
        // tag is already open, so a double tap opens only one.
        dateTextView.setOnClickListener(v -> showPicker(new DatePickerFragment(), TAG_DATE_PICKER));
        timeTextView.setOnClickListener(v -> showPicker(new TimePickerFragment(), TAG_TIME_PICKER));

        // Pickers that survived a recreation lost their listener with the old instance.
        DatePickerFragment datePicker = (DatePickerFragment) getChildFragmentManager().findFragmentByTag(TAG_DATE_PICKER);
        if (datePicker != null) {
            datePicker.setOnDateSetListener(this);
        }
        TimePickerFragment timePicker = (TimePickerFragment) getChildFragmentManager().findFragmentByTag(TAG_TIME_PICKER);
        if (timePicker != null) {
            timePicker.setOnTimeSetListener(this);
        }

        // Shows the starting value; the picker callbacks refresh the views after each change.
        updateDateAndTimeViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(STATE_APPOINTMENT_DATE, appointment.getTimeInMillis());
    }

    /**
     * The stored appointment of the file, or tomorrow at 9:00 when it has none.
     */
    private long loadAppointmentDate() {
        // Each getHelper is paired with the releaseHelper in finally, because OpenHelperManager
        // counts its users and closes the helper only when the count drops back to zero.
        CloudDatabase database = OpenHelperManager.getHelper(getActivity(), CloudDatabase.class);
        try {
            // The reminder row uses the file id as its key, so there is at most one reminder per
            // file.
            FileReminder reminder = database.aquireDao(FileReminder.class).queryForId(file.fileId);
            // A stored date of zero or less counts as no reminder and falls through to the
            // default.
            if (reminder != null && reminder.appointmentDate > 0) {
                return reminder.appointmentDate;
            }
        } catch (SQLException e) {
            // A query failure is logged only; the dialog still opens with the default time.
            LOG.error(e.getClass().getSimpleName(), e);
        } finally {
            OpenHelperManager.releaseHelper();
        }

        // Example: opened on a Monday at 17:30 (or at 7:00), this gives Tuesday 9:00:00.000;
        // Calendar.add also rolls over month and year ends.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 9);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        return tomorrow.getTimeInMillis();
    }

    private void showPicker(android.support.v4.app.DialogFragment picker, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Declines to open a second picker with the same tag, or to commit after the child
        // manager's state is saved.
        if (fragmentManager.findFragmentByTag(tag) != null || fragmentManager.isStateSaved()) {
            return;
        }

        Bundle args = new Bundle();
        // Hands the current appointment in milliseconds to the picker under the key "date_time".
        args.putLong("date_time", appointment.getTimeInMillis());
        picker.setArguments(args);
        // The listener is set before showing; a picker restored after recreation gets it in
        // onViewCreated instead.
        if (picker instanceof DatePickerFragment) {
            ((DatePickerFragment) picker).setOnDateSetListener(this);
        } else if (picker instanceof TimePickerFragment) {
            ((TimePickerFragment) picker).setOnTimeSetListener(this);
        }
        picker.show(fragmentManager, tag);
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
        // The month is zero-based, as Calendar expects, and the time of day stays unchanged.
        appointment.set(Calendar.YEAR, year);
        appointment.set(Calendar.MONTH, month);
        appointment.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        updateDateAndTimeViews();
    }

    @Override
    public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute) {
        appointment.set(Calendar.HOUR_OF_DAY, hourOfDay);
        appointment.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are cleared so the reminder falls on a whole minute; a restored
        // or stored value may still carry them.
        appointment.set(Calendar.SECOND, 0);
        appointment.set(Calendar.MILLISECOND, 0);
        updateDateAndTimeViews();
    }

    private void updateDateAndTimeViews() {
        // Picker callbacks can arrive before the views are bound or after the fragment has left
        // its activity; the update is then skipped.
        if (dateTextView == null || timeTextView == null || getActivity() == null) {
            return;
        }
        long millis = appointment.getTimeInMillis();
        dateTextView.setText(DateUtils.formatDateTime(getActivity(), millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY));
        timeTextView.setText(DateUtils.formatDateTime(getActivity(), millis, DateUtils.FORMAT_SHOW_TIME));
    }

    @Override
    public void onButtonClicked(View buttonView, int dialogId, int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                // A reminder in the past would be dropped by the next appointment sync.
                if (appointment.getTimeInMillis() <= System.currentTimeMillis()) {
                    Utils.showMessage(getActivity(), R.string.error_reminder_in_past);
                    return;
                }
                // Calling requestPermissions on the fragment sends the answer to this fragment's
                // onRequestPermissionsResult, where the save is resumed.
                if (!PermissionsHelper.hasPermissions(getContext(), CALENDAR_PERMISSIONS)) {
                    requestPermissions(CALENDAR_PERMISSIONS, REQUEST_CODE_CALENDAR_PERMISSIONS);
                    return;
                }
                saveReminder();
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                removeReminder();
                break;
            default:
                // The negative button and any other button close the dialog without writing
                // anything.
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE_CALENDAR_PERMISSIONS) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result, as from a cancelled request, counts as denied, and each entry must be
        // granted; for example [GRANTED, DENIED] gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }

        if (granted) {
            saveReminder();
        } else {
            Utils.showMessage(getActivity(), R.string.error_reminder_no_calendar_permission);
        }
    }

    /**
     * Stores the reminder flagged for update (the ids of an earlier calendar entry stay on the row,
     * so the sync replaces that entry), flags the file and starts the appointment sync.
     */
    private void saveReminder() {
        // The application context is still usable for the notifications and the sync request after
        // the dialog is dismissed.
        Context context = getActivity().getApplicationContext();
        CloudDatabase database = OpenHelperManager.getHelper(context, CloudDatabase.class);
        try {
            Dao<FileReminder, Long> reminderDao = database.aquireDao(FileReminder.class);
            Dao<File, Long> fileDao = database.aquireDao(File.class);

            // An existing row is updated rather than replaced, so the ids of its earlier calendar
            // entry stay on it.
            FileReminder reminder = reminderDao.queryForId(file.fileId);
            if (reminder == null) {
                reminder = new FileReminder(file.fileId);
            }
            reminder.appointmentDate = appointment.getTimeInMillis();
            reminder.isRequestingUpdate = true;
            // createOrUpdate inserts the row when its id is new and updates it otherwise.
            reminderDao.createOrUpdate(reminder);

            AppointmentSyncStep.updateFileWithReminder(fileDao, file.fileId, true);
        } catch (SQLException e) {
            LOG.error(e.getClass().getSimpleName(), e);
            Utils.showError(getActivity(), getString(R.string.error_unknown));
            // On failure the return skips the notification and the dismissal, so the dialog stays
            // open and the user can try again.
            return;
        } finally {
            OpenHelperManager.releaseHelper();
        }

        onReminderChanged(context, R.string.reminder_saved);
    }

    /**
     * Clears the file's flag; the appointment sync removes the calendar entries and the row of
     * reminders whose file has no flag.
     */
    private void removeReminder() {
        Context context = getActivity().getApplicationContext();
        CloudDatabase database = OpenHelperManager.getHelper(context, CloudDatabase.class);
        try {
            // Only the file's flag is cleared here; the reminder row stays until the sync removes
            // it.
            AppointmentSyncStep.updateFileWithReminder(database.<File, Long>aquireDao(File.class), file.fileId, false);
        } catch (SQLException e) {
            LOG.error(e.getClass().getSimpleName(), e);
            Utils.showError(getActivity(), getString(R.string.error_unknown));
            return;
        } finally {
            OpenHelperManager.releaseHelper();
        }

        onReminderChanged(context, R.string.reminder_removed);
    }

    private void onReminderChanged(Context context, int messageRes) {
        // Notifies the single file URI and the whole reminder table so observers of both reload;
        // false asks for no network sync from the notification itself.
        context.getContentResolver().notifyChange(ContentUris.withAppendedId(ContentUris.contentUri(File.class), file.fileId), null, false);
        context.getContentResolver().notifyChange(ContentUris.contentUri(FileReminder.class), null, false);
        SyncAdapters.requestAppointmentSyncImmediately(context, accountAccessor);

        Utils.showSnackBar(getActivity(), getString(messageRes), R.color.cc_sub);
        // dismissAllowingStateLoss does not throw when the state has already been saved, which can
        // happen when this runs from the permission callback.
        dismissAllowingStateLoss();
    }

    @Override
    protected void onInject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected ICloudDialogListener getDialogListener() {
        // The dialog handles its own buttons, so clicks arrive at this class's onButtonClicked.
        return this;
    }
}
