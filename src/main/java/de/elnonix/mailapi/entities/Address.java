package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The customer's "primary_address". The app reads none of its fields, so all of them are
 * ignored; the object only has to be present.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Address {
}
