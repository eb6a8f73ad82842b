/*
 * Request body for exchanging a refresh token. Jackson writes the two public fields under their
 * own names, refresh_token and grant_type, matching the annotated keys.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OAuthRefreshTokenBody {


    public OAuthRefreshTokenBody(@JsonProperty(required = true, value = "refresh_token") String refresh_token, @JsonProperty(required = true, value = "grant_type") String grant_type) {
        this.refresh_token = refresh_token;
        this.grant_type = grant_type;
    }

    public final String refresh_token;
    public final String grant_type;

}
