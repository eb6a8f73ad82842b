/*
 * Request body for a password-based token call. Jackson writes the public final fields under their
 * own names, which match the keys in the parameter annotations. The world value goes out as a
 * number.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OAuthLoginTokenBody {


    /**
     * Every parameter is stored unchanged; nothing here checks for null or an empty string.
     */
    public OAuthLoginTokenBody(@JsonProperty(required = true, value = "username") String username, @JsonProperty(required = true, value = "password") String password, @JsonProperty(required = true, value = "device_name") String device_name, @JsonProperty(required = true, value = "grant_type") String grant_type, @JsonProperty(required = true, value = "world") int world) {
        this.username = username;
        this.password = password;
        this.device_name = device_name;
        this.grant_type = grant_type;
        this.world = world;
    }

    public final String username;
    public final String password;
    public final String device_name;
    public final String grant_type;
    public final int world;

}
