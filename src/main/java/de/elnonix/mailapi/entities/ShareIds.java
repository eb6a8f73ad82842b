package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Mutable list of share ids, read and written under the key "share_ids".
 */
public class ShareIds {


    @JsonProperty("share_ids")
    public List<Long> shareIds;
}
