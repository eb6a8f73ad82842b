/*
 * builds a FileInfo for a file-scheme URI from the local file at the URI's path, using its name,
 * its length and the type the ContentTypeDetector returns, or application/octet-stream when the
 * detector finds none. A path that does not exist raises FileNotFoundException instead of
 * returning a record.
 */
package de.elnonix.content.importer.resolver.fileinfo;

import android.content.ContentResolver;
import android.net.Uri;

import com.google.common.base.Optional;

import de.elnonix.content.detector.ContentTypeDetector;
import de.elnonix.io.FileInfo;
import de.elnonix.io.SimpleFileInfo;

import java.io.File;
import java.io.FileNotFoundException;

public class LocalFileInfoResolver implements FileInfoResolver {

    private final ContentTypeDetector contentTypeDetector;

    public LocalFileInfoResolver(ContentTypeDetector contentTypeDetector) {

        this.contentTypeDetector = contentTypeDetector;
    }

    @Override
    public boolean canResolve(Uri uri) {

        return ContentResolver.SCHEME_FILE.equals(uri.getScheme());
    }

    @Override
    public FileInfo resolve(Uri uri) throws FileNotFoundException {

        // only the path part of the URI is used, so the existence check below decides whether
        // resolving succeeds.
        File file = new File(uri.getPath());

        if(!file.exists()) {

            throw new FileNotFoundException("local file with path '" + uri.getPath() + "' could not be found");
        }

        return new SimpleFileInfo(file.getName(), file.length(), determineMimeTypeFromExtension(file), uri);
    }

    public String determineMimeTypeFromExtension(File file) {

        Optional<String> contentType = contentTypeDetector.detectContentType(file);
        if(contentType.isPresent()) {

            return contentType.get();
        }

        return "application/octet-stream";
    }
}
