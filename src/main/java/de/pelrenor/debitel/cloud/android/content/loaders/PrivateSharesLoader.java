/*
 * Loads the files that carry shares as a raw SQL cursor, choosing the private or public query from
 * the shareType string. Each file appears once through GROUP BY f._id, joined with columns of one
 * of its shares. The cursor watches the File content uri, so changes to files reload it.
 */
package de.pelrenor.debitel.cloud.android.content.loaders;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;

public class PrivateSharesLoader extends CursorLoader {

    /**
     * Alias for the share's _id so it does not clash with the file's _id from f.*.
     */
    public static final String SHARE_ID_ALIAS = "shareId";
    private final String shareType;

    public PrivateSharesLoader(Context context, String shareType) {
        super(context);
        this.shareType = shareType;
        setUri(ContentUris.contentUri(File.class));
    }

    @Override
    public Cursor loadInBackground() {
        CloudDatabase database = OpenHelperManager.getHelper(getContext(), CloudDatabase.class);
        // Only the exact string "private" selects the first query; any other string selects the
        // public one. In the private query, MAX(s.is_me) makes SQLite take the share columns from
        // a row with the highest is_me. Rows are ordered with non-pending shares first, then the
        // user's own, then the newest. The public query needs a positive public_share_max_time and
        // an is_share below 1.
        String query =  shareType.equals("private")
			// private shares
			? "SELECT f.*, s._id AS shareId, s.modified, s.name AS shareName,  MAX(s.is_me) FROM file f JOIN share s ON f._id = s.file_id WHERE f.private_share_count >= 1 GROUP BY f._id ORDER BY f.is_pending_share ASC, s.is_me DESC, s.modified DESC;"
			// public shares
			: "SELECT f.*, s._id AS shareId, s.modified FROM file f JOIN share s ON f._id = s.file_id WHERE f.public_share_max_time > 0 AND f.is_share < 1 GROUP BY f._id ORDER BY s.modified DESC;";

		final Cursor cursor;
		try {
            cursor = database.getReadableDatabase().rawQuery(query, null);
			cursor.setNotificationUri(getContext().getContentResolver(), ContentUris.contentUri(File.class));
        } finally {
            // The helper is released as soon as the query returns, even when it throws.
            OpenHelperManager.releaseHelper();
        }

        return cursor;
    }
}
