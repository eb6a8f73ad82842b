/*
 * Request body that sets a public share's lifetime, sent under the JSON key "valid_to".
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdatePublicShare {

    @JsonProperty("valid_to")
    public final ShareLifetime lifetime;

    public UpdatePublicShare(ShareLifetime lifetime) {
        this.lifetime = lifetime;
    }
}
