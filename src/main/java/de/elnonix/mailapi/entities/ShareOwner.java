/*
 * Owner of a share read from JSON. It keeps cid, first name, last name and email, plus a full name
 * built once from the two name parts.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareOwner {


    @JsonCreator

    public ShareOwner(@JsonProperty(required = true, value = "cid") long cid, @JsonProperty(required = true, value = "first_name") String firstName, @JsonProperty(required = true, value = "last_name") String lastName, @JsonProperty(required = true, value = "email") String email) {
        this.cid = cid;
        this.firstName = firstName;
        this.lastName = lastName;
        // Joins the parts with one space and trims, so "Kim" and "" give "Kim". A null part is
        // formatted as the text "null".
        this.fullName = String.format(Locale.ENGLISH, "%s %s", firstName, lastName).trim();
        this.email = email;
    }

    public final long cid;

    public final String firstName;
    public final String lastName;
    public final String fullName;

    public final String email;

}
