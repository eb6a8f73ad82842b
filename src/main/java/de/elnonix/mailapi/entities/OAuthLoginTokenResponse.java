/*
 * Token response read from JSON. It holds an access token and a refresh token, each with its own
 * lifetime value, plus the token type and an optional user object; unknown keys are skipped.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OAuthLoginTokenResponse {


    @JsonCreator

    public OAuthLoginTokenResponse(@JsonProperty(required = true, value = "access_token") String access_token, @JsonProperty(required = true, value = "expires_in") long expires_in, @JsonProperty(required = true, value = "refresh_token") String refresh_token, @JsonProperty(required = true, value = "refresh_token_expires_in") long refresh_token_expires_in, @JsonProperty(required = true, value = "token_type") String token_type,  @JsonProperty(required = false, value = "user") User user) {
        this.access_token = access_token;
        this.expires_in = expires_in;
        this.refresh_token = refresh_token;
        this.refresh_token_expires_in = refresh_token_expires_in;
        this.token_type = token_type;
        this.user = user;
    }

    public final String access_token;
    /**
     * Stored exactly as sent; no absolute expiry time is worked out here, so callers must pair it
     * with the time of receipt.
     */
    public final long expires_in;
    public final String refresh_token;
    public final long refresh_token_expires_in;
    public final String token_type;
    /**
     * Null when the response has no "user" member, since that parameter is the only one not marked
     * as required.
     */
    public final User user;


}
