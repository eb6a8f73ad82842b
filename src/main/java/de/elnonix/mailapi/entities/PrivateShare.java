/*
 * A share of a file with one other account, read from JSON. BaseShare keeps the common id, cid,
 * file id, name, dates and URL. This class adds the status, the other account's cid and its
 * display name and email. Two nested classes, Refuse and Accept, are small bodies that refer to a
 * share by its id, written as "share_id".
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Optional;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrivateShare extends BaseShare {


    @JsonCreator

    public PrivateShare(@JsonProperty(required = true, value = "id") long id, @JsonProperty(required = true, value = "cid") long cid, @JsonProperty(required = true, value = "file_id") long fileId, @JsonProperty(required = true, value = "name") String name, @JsonProperty(required = true, value = "created") Date created, @JsonProperty(required = true, value = "modified") Date modified, @JsonProperty(required = true, value = "url") String url, @JsonProperty(required = true, value = "is_mine") boolean isMine, @JsonProperty(required = true, value = "status") ShareStatus status, @JsonProperty(required = true, value = "share_with_cid") long sharedWithCid, @JsonProperty(required = true, value = "display_name") String displayName, @JsonProperty(required = true, value = "display_email") String displayEmail) {
        // Java needs the super call before any field of this class is set, so the seven common
        // values go to BaseShare first.
        super(id, cid, fileId, name, created, modified, url);

        this.isMine = isMine;
        this.status = status;
        this.sharedWithCid = sharedWithCid;
        this.displayName = displayName;
        this.displayEmail = displayEmail;
    }

    // Whether the owner of the app is the same as the owner of the private share
    public final boolean isMine;

    /**
     * With Jackson's default enum handling, the "status" text must spell one of the ShareStatus
     * constant names.
     */
    public final ShareStatus status;

    /**
     * Read from the key "share_with_cid"; the field name differs from the key.
     */
    public final long sharedWithCid;

    public final String displayName;

    public final String displayEmail;

    /**
     * Body that names only the share, through its id.
     */
    public static class Refuse {

        public Refuse(long id) {
            this.id = id;
        }

        @JsonProperty("share_id")
        public final long id;
    }

    public static class Accept {

        /**
         * Both optionals travel as given; a caller with no target folder or name passes
         * Optional.absent().
         */
        public Accept(long id, Optional<Long> fileId, Optional<String> name) {
            this.id = id;
            this.fileId = fileId;
            this.name = name;
        }

        @JsonProperty("share_id")
        public final long id;

        /**
         * Despite the field name, this value is written under "target_parent_folder_id".
         */
        @SuppressWarnings("ContextJavaBeanUnresolvedMethodsInspection")
        @JsonProperty("target_parent_folder_id")
        public final Optional<Long> fileId;

        /**
         * Written as "target_folder_name"; how an absent Guava Optional is written depends on the
         * modules registered with the mapper.
         */
        @JsonProperty("target_folder_name")
        public final Optional<String> name;



    }
}
