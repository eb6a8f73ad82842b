/*
 * Describes a file to import: where its contents are read, its MIME type and its size.
 */
package de.elnonix.io;

import android.net.Uri;

public interface FileInfo {

    Uri getLocation();

    String getMimeType();

    long getSize();
}
