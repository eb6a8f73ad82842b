/*
 * Request body for a move: the file id list kept by FileIds, plus the target folder id written as
 * "destination_folder_id".
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MoveFiles extends  FileIds {

    @JsonProperty("destination_folder_id")
    public final long destinationFolderId;

    

    public MoveFiles(List<Long> fileIds, long destinationFolderId) {
        super(fileIds);
        this.destinationFolderId = destinationFolderId;
    }
}
