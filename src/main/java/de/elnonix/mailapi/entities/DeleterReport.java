/*
 * Result of a delete request parsed from JSON. Ids listed under success go to idsDeleted and those
 * under errors go to idsNotDeleted; both keys are required.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DeleterReport {
    public final List<Long> idsDeleted;
    public final List<Long> idsNotDeleted;

    @JsonCreator
    public DeleterReport(@JsonProperty(required = true, value = "success") final List<Long> idsDeleted,
                         @JsonProperty(required = true, value = "errors") final List<Long> idsNotDeleted) {
        super();
        this.idsDeleted = idsDeleted;
        this.idsNotDeleted = idsNotDeleted;
    }
}
