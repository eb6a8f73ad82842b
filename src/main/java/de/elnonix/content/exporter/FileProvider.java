/*
 * Serves files to other apps through a read-only ContentProvider. A subclass supplies the context
 * and the mapping from uri to FileInfo. openFile, getType and query each resolve the uri again on
 * every call, so nothing is cached between them. openFile hands the FileInfo to the first
 * FileContentResolver that accepts its location, and every failure surfaces as
 * FileNotFoundException. getType and query answer null for a uri that does not resolve, while
 * insert, delete and update always throw.
 */
package de.elnonix.content.exporter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.google.common.base.Strings;

import de.elnonix.content.exporter.resolver.ContentUriContentResolver;
import de.elnonix.content.exporter.resolver.FileContentResolver;
import de.elnonix.content.exporter.resolver.FileUriContentResolver;
import de.elnonix.io.FileInfo;
import de.elnonix.io.SimpleFileInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Read-only provider that hands files to other apps. A subclass maps each of its uris to a
 * FileInfo (resolveToFile); the contents are then opened by the first FileContentResolver that
 * can handle the file's location. Type, display name and size come from the same FileInfo.
 */
public abstract class FileProvider extends ContentProvider {

    private static final Logger LOG = LoggerFactory.getLogger("file_provider");

    /**
     * Used by query when the caller passes a null projection.
     */
    private static final String[] DEFAULT_PROJECTION = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    @Override
    public boolean onCreate() {

        // Nothing is prepared at creation, since all work happens per call.
        return true;
    }

    /**
     * The context handed to resolveToFile and getFileContentResolvers.
     */
    protected abstract Context getAppContext();

    /**
     * @throws FileNotFoundException if the uri stands for no file
     */
    protected abstract FileInfo resolveToFile(Context context, Uri uri) throws FileNotFoundException;

    /**
     * The resolvers in the order they are asked; by default file:// then content:// locations.
     */
    protected Iterable<FileContentResolver> getFileContentResolvers(Context context) {

        // A new list is built on each openFile call, and the order of the list is the order the
        // resolvers are asked.
        List<FileContentResolver> contentResolvers = new ArrayList<>(2);
        contentResolvers.add(new FileUriContentResolver());
        contentResolvers.add(new ContentUriContentResolver(context));

        return contentResolvers;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {

        // Only the exact mode "r" is accepted, so "w" or "rw" throw before the uri is resolved.
        if(!"r".equals(mode)) {

            throw new FileNotFoundException("files of '" + uri + "' can only be read, not opened with mode '" + mode + "'");
        }

        Context context = getAppContext();
        // A uri that the subclass cannot map propagates its FileNotFoundException unchanged.
        FileInfo fileInfo = resolveToFile(context, uri);

        // Only the first resolver that accepts the location opens it; later resolvers are not
        // asked, even if it fails.
        for(FileContentResolver fileContentResolver : getFileContentResolvers(context)) {

            if(fileContentResolver.canResolve(fileInfo)) {

                try {

                    return fileContentResolver.resolve(fileInfo);
                } catch(FileNotFoundException fnfe) {

                    // Rethrown as it is. This catch must come before the IOException catch,
                    // because FileNotFoundException is a subclass of IOException.
                    throw fnfe;
                } catch(IOException ioe) {

                    LOG.error("opening '{}' for '{}' failed", fileInfo.getLocation(), uri, ioe);
                    // openFile may only throw FileNotFoundException, so other I/O errors are
                    // wrapped, and initCause keeps the original error.
                    FileNotFoundException fileNotFoundException = new FileNotFoundException("contents of '" + uri + "' could not be opened");
                    fileNotFoundException.initCause(ioe);
                    throw fileNotFoundException;
                }
            }
        }

        // No resolver accepted the location's scheme.
        throw new FileNotFoundException("no resolver can open '" + fileInfo.getLocation() + "' for '" + uri + "'");
    }

    @Override
    public String getType(Uri uri) {

        try {

            return resolveToFile(getAppContext(), uri).getMimeType();
        } catch(FileNotFoundException fnfe) {

            // An unknown uri yields null instead of an exception.
            return null;
        }
    }

    /**
     * Answers the OpenableColumns, display name and size, as receiving apps ask for them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        FileInfo fileInfo;
        try {

            fileInfo = resolveToFile(getAppContext(), uri);
        } catch(FileNotFoundException fnfe) {

            // An unknown uri yields a null cursor.
            return null;
        }

        String[] columns = projection != null ? projection : DEFAULT_PROJECTION;
        List<String> knownColumns = new ArrayList<>(columns.length);
        List<Object> values = new ArrayList<>(columns.length);
        // Unknown columns are dropped from both lists, which keeps names and values aligned. For
        // example, the projection {"_data", SIZE} yields a cursor with only the SIZE column.
        for(String column : columns) {

            if(OpenableColumns.DISPLAY_NAME.equals(column)) {

                knownColumns.add(column);
                values.add(getDisplayName(fileInfo));
            } else if(OpenableColumns.SIZE.equals(column)) {

                knownColumns.add(column);
                values.add(fileInfo.getSize());
            }
        }

        // The capacity is 1 because the cursor holds exactly one row, that of the single file.
        MatrixCursor cursor = new MatrixCursor(knownColumns.toArray(new String[0]), 1);
        cursor.addRow(values);
        return cursor;
    }

    /**
     * The name of a SimpleFileInfo, else the last segment of the file's location.
     */
    protected String getDisplayName(FileInfo fileInfo) {

        // A null or empty name falls back to the location, so a display name is still given when
        // one is missing.
        if(fileInfo instanceof SimpleFileInfo && !Strings.isNullOrEmpty(((SimpleFileInfo) fileInfo).getName())) {

            return ((SimpleFileInfo) fileInfo).getName();
        }

        return fileInfo.getLocation().getLastPathSegment();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        // All three write operations throw the same way, which keeps the provider read-only.
        throw new UnsupportedOperationException("read-only provider");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        throw new UnsupportedOperationException("read-only provider");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        throw new UnsupportedOperationException("read-only provider");
    }
}
