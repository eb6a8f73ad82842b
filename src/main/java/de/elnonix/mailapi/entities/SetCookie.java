/*
 * Holds a cookie's name, value and path. Only the path is marked as not required, so it is the one
 * field callers should expect to be null.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SetCookie {



    public SetCookie(@JsonProperty(required = true, value = "name")  String name, @JsonProperty(required = true, value = "value") String value, @JsonProperty(required = false, value = "path") String path) {
        this.name = name;
        this.value = value;
        this.path = path;
    }

    public final String name;
    public final String value;
    public final String path;

}
