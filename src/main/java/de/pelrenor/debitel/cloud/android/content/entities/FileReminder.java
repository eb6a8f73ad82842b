/*
 * Maps one row of the file_reminder table, keyed by file id, that holds a reminder id, an event
 * id, an appointment date kept as a long, and a flag stored in the req_upd column.
 */
package de.pelrenor.debitel.cloud.android.content.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

@DatabaseTable(tableName = FileReminder.TABLE_NAME)
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "de.pelrenor.debitel.cloud.android.provider", type = FileReminder.TABLE_NAME)
@AdditionalAnnotation.DefaultContentUri(authority = "de.pelrenor.debitel.cloud.android.provider", path = FileReminder.TABLE_NAME)
public class FileReminder {

    public static final String TABLE_NAME = "file_reminder";

    public static final String COLUMN_NAME_FILE_ID = "_id";
    public static final String COLUMN_NAME_REMINDER_ID = "reminder_id";
    public static final String COLUMN_NAME_EVENT_ID = "event_id";
    public static final String COLUMN_NAME_APPOINTMENT_DATE = "appointment_date";
    public static final String COLUMN_NAME_REQUESTING_UPDATE = "req_upd";

    /**
     * The file id is also the primary key, so each file has at most one reminder row.
     */
    @DatabaseField(columnName = COLUMN_NAME_FILE_ID, id = true)
    public long fileId;

    @DatabaseField(columnName = COLUMN_NAME_REMINDER_ID)
    public long reminderId;

    @DatabaseField(columnName = COLUMN_NAME_EVENT_ID)
    public long eventId;

    @DatabaseField(columnName = COLUMN_NAME_APPOINTMENT_DATE)
    public long appointmentDate;

    @DatabaseField(columnName = COLUMN_NAME_REQUESTING_UPDATE)
    public boolean isRequestingUpdate;

    /**
     * ORMLite needs a no-argument constructor to build rows it loads.
     */
    private FileReminder() {
        // no external instantiation
    }

    /**
     * Only the file id is set; every other field keeps 0 or false until it is assigned.
     */
    public FileReminder(long fileId) {
        this.fileId = fileId;
    }
}
