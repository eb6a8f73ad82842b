/*
 * Login result read from a JSON object whose "user" member holds cid, token and picture. Jackson
 * first builds the nested User, then the outer constructor copies its three values into public
 * fields. The User instance itself is not kept.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Login {

    public final long cid;

    public final String token;

    public final String picture;

    @JsonCreator

    public Login(@JsonProperty(required = true, value = "user") User user) {
        this.cid = user.cid;
        this.token = user.token;
        this.picture = user.picture;
    }

    /**
     * Exists only to give the "user" member a shape. All three of its keys are required, and Login
     * reads its package-private fields directly.
     */
    static class User {
        @JsonCreator
        

        public User(@JsonProperty(required = true, value = "cid") long cid, @JsonProperty(required = true, value = "token") String token, @JsonProperty(required = true, value = "picture") String picture) {
            this.cid = cid;
            this.token = token;
            this.picture = picture;
        }

        final long cid;
        final String token;
        final String picture;
    }
}
