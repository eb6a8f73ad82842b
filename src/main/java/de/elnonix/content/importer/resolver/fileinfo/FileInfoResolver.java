package de.elnonix.content.importer.resolver.fileinfo;

import android.net.Uri;

import de.elnonix.io.FileInfo;

import java.io.FileNotFoundException;

/**
 * Learns name, size and type of the file behind a uri of the scheme it can handle.
 */
public interface FileInfoResolver {

    boolean canResolve(Uri uri);

    FileInfo resolve(Uri uri) throws FileNotFoundException;
}
