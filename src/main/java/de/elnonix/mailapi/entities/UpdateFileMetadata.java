/*
 * Carries optional new values for a file's name and created and modified dates, serialized under
 * the JSON keys "name", "created" and "modified"; the nested builder starts each of its values as
 * absent.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Optional;

import java.util.Date;

public class UpdateFileMetadata {

    public static class Builder {
        private Optional<String> filename = Optional.absent();
        private Optional<Date> created = Optional.absent();
        private Optional<Date> modified = Optional.absent();
    }

    @JsonProperty("name")
    public Optional<String> name;

    @JsonProperty("created")
    public Optional<Date> created;

    @JsonProperty("modified")
    public Optional<Date> modified;

}
