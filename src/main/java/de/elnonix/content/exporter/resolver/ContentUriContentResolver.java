package de.elnonix.content.exporter.resolver;

import android.content.ContentResolver;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import de.elnonix.io.FileInfo;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens content:// locations through the provider that serves them.
 */
public class ContentUriContentResolver implements FileContentResolver {

    private final Context context;

    public ContentUriContentResolver(Context context) {

        this.context = context;
    }

    @Override
    public boolean canResolve(FileInfo fileInfo) {

        return ContentResolver.SCHEME_CONTENT.equals(fileInfo.getLocation().getScheme());
    }

    @Override
    public ParcelFileDescriptor resolve(FileInfo fileInfo) throws IOException {

        // openFileDescriptor itself may throw FileNotFoundException, which FileProvider rethrows
        // unchanged.
        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(fileInfo.getLocation(), "r");
        // Checked so that callers never receive null.
        if(parcelFileDescriptor == null) {

            throw new FileNotFoundException("provider of '" + fileInfo.getLocation() + "' gave no descriptor");
        }

        return parcelFileDescriptor;
    }
}
