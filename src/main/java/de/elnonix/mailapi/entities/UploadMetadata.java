/*
 * Builds the JSON description of a file to upload, with name, SHA-1 hash, size, MIME type, target
 * parent folder id and timestamps. The static create method fills every field from a local file,
 * while the constructor takes values supplied directly.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;

public class UploadMetadata {

    @JsonProperty("name")
    public final String filename;
    
    @JsonProperty("hash")
    public final String fileHash;

    @JsonProperty("file_size")
    public final long fileSize;

    @JsonProperty("mime_type")
    public final String fileMimeType;

    /**
     * Id of the folder the upload is placed in, sent as "parent_file_id".
     */
    @JsonProperty("parent_file_id")
    public final long destinationFolderId;


    @JsonProperty("created")
    public final Date fileCreated;
    @JsonProperty("modified")
    public final Date fileModified;

    public UploadMetadata(String filename, String fileHash, long fileSize, String fileMimeType,
                          long destinationFolderId, Date fileCreated, Date fileModified) {
        this.filename = filename;
        this.fileHash = fileHash;
        this.fileSize = fileSize;
        this.fileMimeType = fileMimeType;
        this.destinationFolderId = destinationFolderId;
        this.fileCreated = fileCreated;
        this.fileModified = fileModified;
    }

    /**
     * Reads the whole file once to compute its SHA-1, giving lowercase hex from Guava's
     * HashCode.toString; the name, size and timestamp come from the File itself. A missing file
     * fails early with FileNotFoundException naming only the file's base name.
     */
    public static UploadMetadata create(long destinationFolderId, File file, String mimeType) throws IOException {
        if (!file.exists()) {
            throw new FileNotFoundException(String.format(Locale.ENGLISH, "File %s does not exist", file.getName()));
        }

        // File exposes only a last-modified time, so the same Date is used for both created and
        // modified.
        Date lastModified = new Date(file.lastModified());

        return new UploadMetadata(
            file.getName(),
            Files.hash(file, Hashing.sha1()).toString(),
            file.length(),
            mimeType,
            destinationFolderId,
            lastModified,
            lastModified);
    }

}
