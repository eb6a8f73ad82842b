/*
 * Reconciles stored file reminders with the device calendar. For each reminder row, doStep drops
 * the reminder when its file is gone, the file is no longer flagged, the date has passed or its
 * calendar event vanished. Dropping deletes the calendar event and alarm, the row itself and the
 * file's has_reminder flag. Otherwise, when an update is requested, it replaces the calendar event
 * and its alert and stores the new ids. Every calendar write goes through asSyncAdapter URIs
 * tagged with the account, and each doStep call obtains and releases its own ORMLite helper.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.accounts.Account;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncStats;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileReminder;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppointmentSyncStep implements PlanStep {

    private static final Logger LOG = LoggerFactory.getLogger("step_appointment");

    /**
     * Used only to format appointment dates in log messages.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy hh:mm", Locale.UK);

    private final Account account;

    private final Context context;

    public AppointmentSyncStep(Account account, Context context) {
        this.account = account;
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doStep(SyncStats syncResult) throws PlanException {

        final CloudDatabase helper = OpenHelperManager.getHelper(this.context, CloudDatabase.class);
        try {
            Dao<File, Long> fileDao = helper.aquireDao(File.class);
            Dao<de.pelrenor.debitel.cloud.android.content.entities.FileReminder, Long> reminderDao = helper.aquireDao(FileReminder.class);

            // Taken once, so every reminder in one run is compared against the same instant.
            final long now = Calendar.getInstance().getTimeInMillis();

            com.google.common.base.Optional<File> fileResult;

            // queryForAll returns a list loaded up front, so deleting rows inside the loop does
            // not disturb the iteration.
            for (FileReminder reminder : reminderDao.queryForAll()) {
                fileResult = com.google.common.base.Optional.fromNullable(fileDao.queryForId(reminder.fileId));

                // Conditions are checked left to right, so the calendar query in isStillRegistered
                // runs only for reminders that pass the cheaper checks. An appointment one minute
                // in the past is deleted even when it requests an update.
                if (!fileResult.isPresent() || !fileResult.get().hasReminder || reminder.appointmentDate < now || !isStillRegistered(reminder)) {
                    LOG.info("deleting reminders for file {}", reminder.fileId);
                    this.removeRegistrationsFromCalendar(reminder);
                    // The reminder row is deleted by its fileId, which serves as its id.
                    reminderDao.deleteById(reminder.fileId);
                    // A missing file has no row whose has_reminder flag could be cleared.
                    if (fileResult.isPresent()) {
                        updateFileWithReminder(fileDao, reminder.fileId, false);
                    }
                } else {
                    if (reminder.isRequestingUpdate) {
                        LOG.info("updating reminder for file {}", fileResult.get().name);

                        // Old event and alarm are removed before inserting, so a rescheduled
                        // reminder does not leave a second event in the calendar.
                        this.removeRegistrationsFromCalendar(reminder);

                        Uri event = this.insertEventToCalendar(fileResult.get(), reminder);
                        LOG.info("uri returned from event insert {}", event != null ? event.toString() : "null");

                        // When the insert yields no URI, nothing is saved and isRequestingUpdate
                        // stays true, so the next run tries again.
                        if (event != null) {
                            long eventId = ContentUris.parseId(event);
                            LOG.info("new event for {} -> {}", dateFormat.format(reminder.appointmentDate), eventId);
                            reminder.eventId = eventId;
                            reminder.isRequestingUpdate = false;

                            Uri reminderUri = this.insertReminderForCalendarEvent(eventId);
                            LOG.info("uri returned from reminder insert {}", reminderUri != null ? reminderUri.toString() : "null");

                            if (reminderUri != null) {
                                // The eventId variable is reused here to hold the id of the new
                                // reminder row.
                                eventId = ContentUris.parseId(reminderUri);
                                LOG.info("new reminder for {} -> {}", dateFormat.format(reminder.appointmentDate), eventId);
                                reminder.reminderId = eventId;
                            }
                            updateFileWithReminder(fileDao, reminder.fileId, true);
                            // Saving with isRequestingUpdate false makes later runs skip this
                            // reminder until another update is requested.
                            reminderDao.update(reminder);
                        }
                    }
                }
            }

        } catch (SQLException e) {
            throw new PlanException(e, false, true);
        } finally {
            // Pairs with getHelper above and runs on success and on SQLException alike.
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancelStep() {
    }

    /**
     * Sets has_reminder on the single file row whose id equals fileId. SQL errors go to the
     * caller, which in doStep turns them into a PlanException.
     */
    public static void updateFileWithReminder(Dao<File, Long> dao, long fileId, boolean hasReminder) throws SQLException {
        final UpdateBuilder<File, Long> update = dao.updateBuilder();
        update.updateColumnValue("has_reminder", hasReminder);
        // Binds the where clause to the id; the statement actually run is built by the second
        // prepare call below.
        update.where().idEq(fileId).prepare();

        dao.update(update.prepare());
    }

    /**
     * Only ids greater than zero count as registered, so a reminder that never got a calendar
     * entry triggers no delete.
     */
    private void removeRegistrationsFromCalendar(FileReminder reminder) {
        if (reminder.reminderId > 0) {
            LOG.info("deleting previously registered reminder with id {}", reminder.reminderId);
            this.context.getContentResolver().delete(asSyncAdapter(ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, reminder.reminderId)), null, null);
        }
        if (reminder.eventId > 0) {
            LOG.info("deleting previously registered event with id {}", reminder.eventId);
            this.context.getContentResolver().delete(asSyncAdapter(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, reminder.eventId)), null, null);
        }
    }

    /**
     * True while the calendar still has the event row, or while an update is pending, so a
     * reminder waiting for its first event is not dropped.
     */
    private boolean isStillRegistered(FileReminder reminder) {
        return entryExists(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, reminder.eventId)) || reminder.isRequestingUpdate;
    }

    /**
     * A null cursor counts as no entry, and the cursor is closed in every case.
     */
    private boolean entryExists(Uri queryUri) {
        Cursor cursor = this.context.getContentResolver().query(queryUri, null, null, null, null);
        try {
            return cursor != null && cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * @return uri of inserted event (content://com.android.calendar/events/_id) or null if insert yielded no result
     */
    private Uri insertEventToCalendar(File file, FileReminder reminder) {

        ContentValues valuesMap = new ContentValues();
        valuesMap.put(CalendarContract.Events.CALENDAR_ID, 1);
        valuesMap.put(CalendarContract.Events.DTSTART, reminder.appointmentDate);
        // the event lasts ten minutes
        valuesMap.put(CalendarContract.Events.DTEND, reminder.appointmentDate + 10 * 60 * 1000);
        // Title is the app name, a colon and the file name. The description carries a link built
        // for the calendar app.
        valuesMap.put(CalendarContract.Events.TITLE, this.context.getString(R.string.app_name) + ": " + file.name);
        valuesMap.put(CalendarContract.Events.DESCRIPTION, String.format("Dateilink: %s"
                , Utils.buildAppUri(this.context, file.fileId, Utils.BrowsingEnv.CALENDAR_APP).toString()));
        valuesMap.put(CalendarContract.Events.HAS_ALARM, 1);

        // CUSTOM_APP_PACKAGE and CUSTOM_APP_URI exist only from API level 16 (JELLY_BEAN), so
        // older devices insert the event without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            valuesMap.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, context.getPackageName());
            valuesMap.put(CalendarContract.Events.CUSTOM_APP_URI, Utils.buildAppUri(this.context, file.fileId, Utils.BrowsingEnv.CLOUD_APP).toString());
        }

        // The calendar provider requires a timezone for timed events, so the device's default zone
        // is stored.
        valuesMap.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        return this.context.getContentResolver().insert(asSyncAdapter(CalendarContract.Events.CONTENT_URI), valuesMap);
    }

    /**
     * inserts an alert reminder at the start of the given event
     * @param eventId
     * @return uri of inserted reminder or null
     */
    private Uri insertReminderForCalendarEvent(long eventId) {
        ContentValues reminderValues = new ContentValues();
        //insert link reminder->event
        reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId);
        reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        reminderValues.put(CalendarContract.Reminders.MINUTES, 0);

        return this.context.getContentResolver().insert(asSyncAdapter(CalendarContract.Reminders.CONTENT_URI), reminderValues);

    }

    /**
     * Marks the call as coming from a sync adapter for this account. The provider then requires
     * the account name and type, and sync-adapter deletes remove rows outright instead of flagging
     * them as deleted.
     */
    private Uri asSyncAdapter(Uri uri) {
        return uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, this.account.name)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, this.account.type)
                .build();
    }
}
