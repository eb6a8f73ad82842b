/*
 * Two required flags read from JSON: whether an item may be shared privately, from
 * "is_share_allowed_private", and whether publicly, from "is_share_allowed_public".
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SharePermissions {


    @JsonCreator

    public SharePermissions(@JsonProperty(required = true, value = "is_share_allowed_private") boolean canBeSharedPrivately, @JsonProperty(required = true, value = "is_share_allowed_public") boolean canBeSharedPublicly) {
        this.canBeSharedPrivately = canBeSharedPrivately;
        this.canBeSharedPublicly = canBeSharedPublicly;
    }

    public final boolean canBeSharedPrivately;

    public final boolean canBeSharedPublicly;

}
