package de.elnonix.content.detector;

import android.webkit.MimeTypeMap;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.net.URLConnection;
import java.util.Locale;

/**
 * Maps an extension through the platform's MimeTypeMap and, where that knows nothing, through
 * the file name map of java.net.
 */
public class SimpleFileExtensionToContentTypeMapper implements FileExtensionToContentTypeMapper {

    @Override
    public Optional<String> getContentTypeForFileExtension(String fileExtension) {

        if(Strings.isNullOrEmpty(fileExtension)) {

            return Optional.absent();
        }

        //MimeTypeMap only knows lower case extensions: "JPG" is found as "jpg"
        String extension = fileExtension.toLowerCase(Locale.ENGLISH);

        String contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if(Strings.isNullOrEmpty(contentType)) {

            contentType = URLConnection.guessContentTypeFromName("file." + extension);
        }

        return Optional.fromNullable(Strings.emptyToNull(contentType));
    }
}
