/*
 * Result of a move read from JSON. "success" lists the metadata of the files that were moved,
 * "errors" lists the ids of the files that were not, and both keys are required.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MoverReport {


    @JsonCreator

    public MoverReport(@JsonProperty(required = true, value = "success") List<FileMetadata> filesMoved, @JsonProperty(required = true, value = "errors") List<Long> fileIdsNotMoved) {
        this.filesMoved = filesMoved;
        this.fileIdsNotMoved = fileIdsNotMoved;
    }

    public final List<FileMetadata> filesMoved;

    public final List<Long> fileIdsNotMoved;

}
