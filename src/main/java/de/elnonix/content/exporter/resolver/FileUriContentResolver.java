package de.elnonix.content.exporter.resolver;

import android.content.ContentResolver;
import android.os.ParcelFileDescriptor;

import de.elnonix.io.FileInfo;

import java.io.File;
import java.io.IOException;

/**
 * Opens files at file:// locations.
 */
public class FileUriContentResolver implements FileContentResolver {

    @Override
    public boolean canResolve(FileInfo fileInfo) {

        return ContentResolver.SCHEME_FILE.equals(fileInfo.getLocation().getScheme());
    }

    @Override
    public ParcelFileDescriptor resolve(FileInfo fileInfo) throws IOException {

        // ParcelFileDescriptor.open throws FileNotFoundException when the path cannot be opened.
        return ParcelFileDescriptor.open(new File(fileInfo.getLocation().getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
