package de.elnonix.content.exporter.resolver;

import android.os.ParcelFileDescriptor;

import de.elnonix.io.FileInfo;

import java.io.IOException;

/**
 * Opens the contents of a file for reading, for the kinds of location it can handle.
 */
public interface FileContentResolver {

    boolean canResolve(FileInfo fileInfo);

    /**
     * @return a descriptor to read the contents from; the caller closes it
     */
    ParcelFileDescriptor resolve(FileInfo fileInfo) throws IOException;
}
