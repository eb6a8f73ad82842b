package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Optional;

/**
 * Defines the JSON template in order to create a folder.
 */
public class CreateFolder {
    /**
     * The "file_id" key carries the parent folder, not the folder being created.
     */
    @JsonProperty("file_id")
    public final Optional<Long> targetFolderId;
    @JsonProperty("folder_name")
    public final String name;

    /**
     * Instantiates a new Create folder.
     *
     * @param name the name of the newly created folder
     */
    public CreateFolder(final String name) {
        // Without a target id the parent stays absent.
        this.targetFolderId = Optional.absent();
        this.name = name;
    }

    /**
     * Instantiates a new Create folder.
     *
     * @param targetFolderId the id of the folder which will contain the newly created one
     * @param name           the name of the newly created folder
     */
    public CreateFolder(final long targetFolderId, final String name) {
        this.targetFolderId = Optional.of(targetFolderId);
        this.name = name;
    }
}
