/*
 * Sharing state of an item read from JSON: the owner from "owner", and the public and private
 * shares from "shares". Both keys are required.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareInfo {


    @JsonCreator

    public ShareInfo(@JsonProperty(required = true, value = "owner") ShareOwner owner, @JsonProperty(required = true, value = "shares") Shares shares) {
        this.owner = owner;

        this.shares = shares;
    }

    public final ShareOwner owner;

    public final Shares shares;

}
