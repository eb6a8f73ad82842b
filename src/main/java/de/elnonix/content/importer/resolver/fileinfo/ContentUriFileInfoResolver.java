/*
 * builds a FileInfo for a content-scheme URI by asking its provider for the display name and size.
 * The MIME type is the one the provider reports or, when it reports none or a wildcard, one
 * derived from the file name's extension. The cursor is closed on every path, and a missing row or
 * column ends in a FileNotFoundException.
 */
package de.elnonix.content.importer.resolver.fileinfo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.google.common.base.Optional;

import de.elnonix.content.detector.FileExtensionToContentTypeMapper;
import de.elnonix.content.detector.SimpleFileExtensionToContentTypeMapper;
import de.elnonix.io.FileInfo;
import de.elnonix.io.SimpleFileInfo;

import java.io.FileNotFoundException;

public class ContentUriFileInfoResolver implements FileInfoResolver {

    private final Context context;
    private final FileExtensionToContentTypeMapper fileExtensionToContentTypeMapper;

    public ContentUriFileInfoResolver(Context context) {

        this(context, new SimpleFileExtensionToContentTypeMapper());
    }

    public ContentUriFileInfoResolver(Context context,
                                      FileExtensionToContentTypeMapper fileExtensionToContentTypeMapper) {

        this.context = context;
        this.fileExtensionToContentTypeMapper = fileExtensionToContentTypeMapper;
    }

    @Override
    public boolean canResolve(Uri uri) {

        return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
    }

    @Override
    public FileInfo resolve(Uri uri) throws FileNotFoundException {

        return queryContentProvider(uri);
    }

    private FileInfo queryContentProvider(Uri uri) throws FileNotFoundException {

        // a null projection asks for all columns; the two that are needed are checked by
        // checkIfContractFulfilled before they are read.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        try {

            if(cursor != null && cursor.moveToFirst() && checkIfContractFulfilled(cursor)) {

                String fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                long fileSize = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));

                //try to get the MIME type from the provider, otherwise derive it from the file extension
                String mimeType = context.getContentResolver().getType(uri);

                if(mimeType == null || "*/*".equals(mimeType)) {

                    mimeType = determineFallbackMimeType(fileName);
                }

                return new SimpleFileInfo(fileName, fileSize, mimeType, uri);
            }

        } finally {

            closeIfNotNull(cursor);
        }

        // reached when the query gave no cursor, no row or lacked a required column; the cursor
        // has already been closed by then.
        throw new FileNotFoundException("file with content uri '" + uri + "' could not be located");
    }

    private String determineFallbackMimeType(String fileName) {

        String fileExtension = extractFileExtension(fileName);

        Optional<String> contentTypeForFileExtension = fileExtensionToContentTypeMapper.getContentTypeForFileExtension(fileExtension);
        if(contentTypeForFileExtension.isPresent()) {

            return contentTypeForFileExtension.get();
        }

        // used when the extension is empty or the mapper knows no type for it.
        return "application/octet-stream";
    }

    //the cursor must provide both the display name and the size column
    private boolean checkIfContractFulfilled(Cursor cursor) {

        return cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0 && cursor.getColumnIndex(OpenableColumns.SIZE) >= 0;
    }

    private void closeIfNotNull(Cursor cursor) {

        if(cursor != null) {

            cursor.close();
        }
    }

    private String extractFileExtension(String fileName) {

        // the text after the last dot is taken, so 'report.tar.gz' gives 'gz', while both 'README'
        // and 'notes.' give an empty extension.
        int lastDotIndex = fileName.lastIndexOf('.');
        if(lastDotIndex != -1) {

            return fileName.substring(lastDotIndex + 1);
        }

        return "";
    }
}
