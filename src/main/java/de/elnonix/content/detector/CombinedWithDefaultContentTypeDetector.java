/*
 * Finds a file's MIME type. detectContentType first asks the extension mapper, which is fixed to
 * SimpleFileExtensionToContentTypeMapper at construction. Only when that gives nothing does it
 * read the first 16 bytes and compare them with SIGNATURES in table order, finally falling back to
 * URLConnection.guessContentTypeFromStream. A read failure or something that is not a regular file
 * yields absent and never an exception.
 */
package de.elnonix.content.detector;

import com.google.common.base.Optional;
import com.google.common.io.Files;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tells the type of a file by its extension first and, when the extension is missing or unknown,
 * by the first bytes of its content.
 */
public class CombinedWithDefaultContentTypeDetector implements ContentTypeDetector {

    private static final Logger LOG = LoggerFactory.getLogger("content_type_detector");

    //leading bytes of common formats: signature, offset of the signature, content type
    private static final Object[][] SIGNATURES = {
            {"%PDF-".getBytes(StandardCharsets.US_ASCII), 0, "application/pdf"},
            {new byte[]{(byte) 0x89, 'P', 'N', 'G'}, 0, "image/png"},
            {new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, 0, "image/jpeg"},
            {"GIF8".getBytes(StandardCharsets.US_ASCII), 0, "image/gif"},
            {"ftyp".getBytes(StandardCharsets.US_ASCII), 4, "video/mp4"},
            {"ID3".getBytes(StandardCharsets.US_ASCII), 0, "audio/mpeg"},
            {new byte[]{'P', 'K', 3, 4}, 0, "application/zip"}
    };

    private final FileExtensionToContentTypeMapper fileExtensionToContentTypeMapper;

    public CombinedWithDefaultContentTypeDetector() {

        this.fileExtensionToContentTypeMapper = new SimpleFileExtensionToContentTypeMapper();
    }

    @Override
    public Optional<String> detectContentType(File file) {

        // Guava gives an empty extension for a name without a dot, and the mapper answers an empty
        // extension with absent.
        Optional<String> contentType = fileExtensionToContentTypeMapper.getContentTypeForFileExtension(Files.getFileExtension(file.getName()));
        if(contentType.isPresent()) {

            return contentType;
        }

        return detectContentTypeFromContent(file);
    }

    private Optional<String> detectContentTypeFromContent(File file) {

        // Directories and missing files return absent without being opened.
        if(!file.isFile()) {

            return Optional.absent();
        }

        try (InputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {

            // Marking allows reset, so guessContentTypeFromStream sees the same first bytes. That
            // method also needs a stream that supports mark, which BufferedInputStream does.
            inputStream.mark(16);
            byte[] head = new byte[16];
            // read may fill fewer than 16 bytes, or return -1 for an empty file. length carries
            // that count to startsWith, so with -1 no signature matches.
            int length = inputStream.read(head);
            inputStream.reset();

            // The first matching row wins, so the order of the table decides between overlapping
            // signatures.
            for(Object[] signature : SIGNATURES) {

                if(startsWith(head, length, (byte[]) signature[0], (int) signature[1])) {

                    return Optional.of((String) signature[2]);
                }
            }

            //the platform knows a few more, e.g. XML and HTML
            return Optional.fromNullable(URLConnection.guessContentTypeFromStream(inputStream));
        } catch(IOException ioe) {

            // The failure is logged at info level and detection ends with absent.
            LOG.info("could not read {} to detect its content type", file, ioe);
            return Optional.absent();
        }
    }

    private static boolean startsWith(byte[] head, int length, byte[] signature, int offset) {

        // The length check keeps the comparison inside the bytes actually read: a 4-byte signature
        // at offset 4 needs length 8 or more. Without it, the untouched zero bytes of head could
        // be compared.
        return length >= offset + signature.length
                && Arrays.equals(Arrays.copyOfRange(head, offset, offset + signature.length), signature);
    }
}
