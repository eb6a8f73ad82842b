package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Optional;

/**
 * Optional<Void> means only the presence of "upload" is read, never its content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InitializeUploadReport {
    public final FileMetadata fileMetadata;
    public final boolean isAlreadyUploaded;

    /**
     * Instantiates a new Initialize upload report.
     *
     * @param fileMetadata the file metadata
     * @param upload       the upload entry, absent if the file is already uploaded
     */
    @JsonCreator
    public InitializeUploadReport(@JsonProperty(required = true, value = "data") final FileMetadata fileMetadata,
                                  @JsonProperty(required = false, value = "upload") final Optional<Object> upload) {
        super();
        this.fileMetadata = fileMetadata;
        // No "upload" entry means the file is already uploaded. The Optional must not be null.
        this.isAlreadyUploaded = !upload.isPresent();
    }
}
