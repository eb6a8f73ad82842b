/*
 * Scans a cursor row by row, either matching the "_id" column or collecting a named column. Each
 * scan starts with moveToFirst and so moves the cursor; findPosition always restores the old
 * position, moveToId restores it only on a miss, and getAllIds leaves the cursor where the scan
 * ended.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.database.Cursor;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CursorUtils {
    protected static final Logger LOG = LoggerFactory.getLogger("fragment_file_list");

    /**
     * Needs a non-null, open cursor; returns the zero-based row index of the matching id, or -1
     * when no row matches.
     */
    public static int findPosition(Cursor cursor, long id) {

        int columnIndex = cursor.getColumnIndex("_id");
        int startPosition = cursor.getPosition();
        LOG.debug("Moving cursor to position with id: " + id);

        if (cursor.moveToFirst()) {
            do {
                if (id == cursor.getLong(columnIndex)) {
                    int position = cursor.getPosition();
                    cursor.moveToPosition(startPosition);
                    return position;
                }
            } while (cursor.moveToNext());
        }

        LOG.debug(" id not found. Will keep original position at " + startPosition);
        cursor.moveToPosition(startPosition);
        return -1;
    }

	public static boolean moveToId(Cursor cursor, long id) {

        if (cursor == null || cursor.isClosed()) {
            return false;
        }

        int columnIndex = cursor.getColumnIndex("_id");
        int startPosition = cursor.getPosition();

        if (cursor.moveToFirst()) {
            do {
                if (id == cursor.getLong(columnIndex)) {
                    // The cursor is left on the matching row so the caller can read it directly.
                    return true;
                }
            } while (cursor.moveToNext());
        }

        cursor.moveToPosition(startPosition);
        return false;

    }

    public static Collection<Long> getAllIds(Cursor cursor, String columnName) {

        // A set, so repeated values collapse into one; a null or closed cursor yields an empty
        // set.
        Set<Long> ids = new HashSet<>();

        if (cursor == null || cursor.isClosed()) {
            return ids;
        }

        int columnIndex = cursor.getColumnIndex(columnName);

        if (cursor.moveToFirst()) {
            do {
                ids.add(cursor.getLong(columnIndex));
            } while (cursor.moveToNext());
        }

        return ids;
    }


}
