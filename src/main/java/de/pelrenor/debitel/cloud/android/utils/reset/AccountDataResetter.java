/*
 * Empties what the app stores for an account in one pass: every entity table of the database, both
 * preference stores, and each top-level entry of the cache directory except the kept names. It
 * then notifies observers of the file content URI. A table that fails to clear is only logged, so
 * the later tables, preferences and files are still cleared, and the reset can end with some rows
 * left.
 */
package de.pelrenor.debitel.cloud.android.utils.reset;

import android.content.Context;

import com.j256.ormlite.table.TableUtils;

import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.utils.CloudFileUtils;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clears the account's data: all tables, the account's preferences, the user's settings and the
 * local copies of the cloud files. The HTTP and image caches ("api", "images") stay, because
 * their owners keep them open.
 */
public class AccountDataResetter implements Resetter {

    private static final Logger LOG = LoggerFactory.getLogger("account_data_resetter");

    /**
     * These names are matched only against the top-level entries of the cache directory; any other
     * directory is deleted whole with everything inside it.
     */
    private static final List<String> KEPT_CACHE_ENTRIES = Arrays.asList("api", "images");

    private final Context context;
    private final CloudDatabase database;
    private final CloudPreferences preferences;
    private final DefaultPreferences defaultPreferences;

    public AccountDataResetter(Context context, CloudDatabase database, CloudPreferences preferences, DefaultPreferences defaultPreferences) {
        this.context = context;
        this.database = database;
        this.preferences = preferences;
        this.defaultPreferences = defaultPreferences;
    }

    @Override
    public void reset() {
        // Each table is cleared in its own try, so one SQL failure skips only that table and does
        // not stop the loop.
        for (Class<?> entityClass : CloudDatabase.entityClasses()) {
            try {
                TableUtils.clearTable(database.getConnectionSource(), entityClass);
            } catch (SQLException e) {
                LOG.error("can not clear the table of " + entityClass.getSimpleName(), e);
            }
        }

        preferences.clear();
        defaultPreferences.clear();

        java.io.File cacheDir = CloudFileUtils.determineCacheDir(context);
        // determineCacheDir may give null, and listFiles gives null when the directory is missing
        // or cannot be read; both cases skip the file deletion without error.
        java.io.File[] entries = cacheDir != null ? cacheDir.listFiles() : null;
        if (entries != null) {
            for (java.io.File entry : entries) {
                if (!KEPT_CACHE_ENTRIES.contains(entry.getName())) {
                    // deleteQuietly removes a directory with its contents and swallows any
                    // failure, so an entry it cannot delete stays without notice.
                    FileUtils.deleteQuietly(entry);
                }
            }
        }

        // The false passed here means no network sync is requested; observers registered on the
        // file URI learn that the table changed and can reload it.
        context.getContentResolver().notifyChange(ContentUris.contentUri(File.class), null, false);
    }
}
