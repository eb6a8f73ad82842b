/*
 * A share of a file by public URL, read from JSON. BaseShare keeps the common id, cid, file id,
 * name, dates and URL. This class adds an optional end date taken from "share_valid_to".
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Optional;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PublicShare extends BaseShare {

    @JsonCreator

    public PublicShare(@JsonProperty(required = true, value = "id") long id, @JsonProperty(required = true, value = "cid") long cid, @JsonProperty(required = true, value = "file_id") long fileId, @JsonProperty(required = true, value = "name") String name, @JsonProperty(required = true, value = "created") Date created, @JsonProperty(required = true, value = "modified") Date modified, @JsonProperty(required = true, value = "url") String url, @JsonProperty(required = false, value = "share_valid_to") Optional<Date> shareValidTo) {
        super(id, cid, fileId, name, created, modified, url);
        this.shareValidTo = shareValidTo;
    }

    /**
     * The key is not required, so a response without "share_valid_to" still parses. Check this
     * value before calling get.
     */
    public final Optional<Date> shareValidTo;

}
