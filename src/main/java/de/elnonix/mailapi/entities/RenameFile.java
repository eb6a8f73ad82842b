/*
 * Request body carrying a new file name, written to JSON as "new_name".
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RenameFile {

    @JsonProperty("new_name")
    public final String newFileName;

    public RenameFile(String newFileName) {
        this.newFileName = newFileName;
    }
}
