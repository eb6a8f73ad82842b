/*
 * String-to-string map type whose nested Builder has no state or methods.
 */
package de.elnonix.mailapi.entities;

import java.util.HashMap;

public class DeltaQueryParameters extends HashMap<String, String> {
    public static class Builder {
        public Builder() {
        }
    }
}
