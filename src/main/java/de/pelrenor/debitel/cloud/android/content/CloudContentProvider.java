package de.pelrenor.debitel.cloud.android.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

import java.util.List;

/**
 * Serves the tables of CloudDatabase under the authority of the entities' @DefaultContentUri:
 * content://de.pelrenor.debitel.cloud.android.provider/file lists files, .../file/7 is the row
 * with _id 7; likewise file_transfer, share, file_owner and file_reminder. Cursors follow changes
 * of their uri; inserts, updates and deletes notify it.
 * <p>
 * A plain ContentProvider: ormlite-content-provider 1.0.2's MatcherController needs ORMLite 4's
 * DatabaseTableConfig.extractTableName(Class) and an "_id" with generatedId, which these tables
 * (ids from the server) do not have.
 */
public class CloudContentProvider extends ContentProvider {

    public static final String AUTHORITY = "de.pelrenor.debitel.cloud.android.provider";

    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private List<Class<?>> entityClasses;

    private CloudDatabase database;

    @Override
    public boolean onCreate() {
        entityClasses = CloudDatabase.entityClasses();
        // code 2i: the table of entity i, 2i + 1: one row of it
        for (int i = 0; i < entityClasses.size(); i++) {
            String path = entityClasses.get(i).getAnnotation(AdditionalAnnotation.DefaultContentUri.class).path();
            uriMatcher.addURI(AUTHORITY, path, 2 * i);
            uriMatcher.addURI(AUTHORITY, path + "/#", 2 * i + 1);
        }
        return true;
    }

    private synchronized SQLiteDatabase getDatabase(boolean writable) {
        if (database == null) {
            database = OpenHelperManager.getHelper(getContext(), CloudDatabase.class);
        }
        return writable ? database.getWritableDatabase() : database.getReadableDatabase();
    }

    /**
     * Releases the helper taken by this provider (tests; Android never calls it).
     */
    @Override
    public synchronized void shutdown() {
        if (database != null) {
            OpenHelperManager.releaseHelper();
            database = null;
        }
    }

    private int match(Uri uri) {
        int code = uriMatcher.match(uri);
        if (code < 0) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        return code;
    }

    private String table(int code) {
        return entityClasses.get(code / 2).getAnnotation(AdditionalAnnotation.DefaultContentUri.class).path();
    }

    /**
     * The selection, narrowed to the row of an item uri.
     */
    private static String selection(int code, Uri uri, String selection) {
        if (code % 2 == 0) {
            return selection;
        }
        String byId = "_id = " + android.content.ContentUris.parseId(uri);
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(code));
        Cursor cursor = builder.query(getDatabase(false), projection, selection(code, uri, selection), selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int code = match(uri);
        String prefix = code % 2 == 0 ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/";
        return prefix + "vnd." + AUTHORITY + "." + table(code);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        if (code % 2 != 0) {
            throw new IllegalArgumentException("insert into a table uri, not " + uri);
        }
        long id = getDatabase(true).insertOrThrow(table(code), null, values);
        Uri inserted = android.content.ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(inserted, null);
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        int count = getDatabase(true).update(table(code), values, selection(code, uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        int count = getDatabase(true).delete(table(code), selection(code, uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
