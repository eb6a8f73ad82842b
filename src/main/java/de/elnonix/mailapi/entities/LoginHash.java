/*
 * Parses a cid and a "urls" map, keeping only two of the map's entries as separate fields.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginHash {

    public final long cid;

    public final String checkUrl;

    public final String loginUrl;

    @JsonCreator

    public LoginHash(@JsonProperty(required = true, value = "cid") long cid, @JsonProperty(required = true, value = "urls") Map<String, String> urls) {
        this.cid = cid;
        // Map.get returns null for a missing key, so either URL field is null when its entry is
        // absent; other entries are dropped.
        this.checkUrl = urls.get("check");
        this.loginUrl = urls.get("login");
    }
}
