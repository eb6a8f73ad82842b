/*
 * Maps the JSON of a user or login response to an immutable object. Unknown JSON properties are
 * ignored, and every property is optional, so a partial response still deserializes.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    public final String cid;
    public final int world;
    public final String login;
    public final int loginStatus;
    public final String username;
    public final String loginMessage;
    public final boolean logoutReminder;
    public final List<SetCookie> setCookie;
    public final boolean loginIp;

    /**
     * Jackson builds the object through this constructor; for a missing property a String or List
     * parameter receives null, and an int or boolean parameter receives 0 or false. The JSON key
     * "username" arrives as userName and is stored in the username field.
     */
    public User(@JsonProperty(required = false, value = "cid") String cid,
                @JsonProperty(required = false, value = "world") int world,
                @JsonProperty(required = false, value = "login") String login,
                @JsonProperty(required = false, value = "loginStatus") int loginStatus,
                @JsonProperty(required = false, value = "username") String userName,
                @JsonProperty(required = false, value = "loginMessage") String loginMessage,
                @JsonProperty(required = false, value = "logoutReminder") boolean logoutReminder,
                @JsonProperty(required = false, value = "setCookie") List<SetCookie> setCookie,
                @JsonProperty(required = false, value = "loginIp") boolean loginIp) {

        this.cid = cid;
        this.world = world;
        this.login = login;
        this.loginStatus = loginStatus;
        this.username = userName;
        this.loginMessage = loginMessage;
        this.logoutReminder = logoutReminder;
        this.setCookie = setCookie;
        this.loginIp = loginIp;
    }
}
