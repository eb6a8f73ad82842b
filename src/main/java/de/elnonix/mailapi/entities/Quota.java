/*
 * Storage quota figures read from JSON: used, free and total as whole numbers, and the used and
 * free shares as doubles. All five keys are required. The values are kept exactly as sent; nothing
 * here checks that used plus free equals total, or that the two percentages add up.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Quota {

    @JsonCreator

    public Quota(@JsonProperty(required = true, value = "used") long bytesUsed, @JsonProperty(required = true, value = "used_percentage") double percentageUsed, @JsonProperty(required = true, value = "free") long bytesFree, @JsonProperty(required = true, value = "free_percentage") double percentageFree, @JsonProperty(required = true, value = "total") long bytesTotal) {
        this.bytesUsed = bytesUsed;
        this.percentageUsed = percentageUsed;
        this.bytesFree = bytesFree;
        this.percentageFree = percentageFree;
        this.bytesTotal = bytesTotal;
    }

    public final long bytesUsed;

    public final double percentageUsed;

    public final long bytesFree;

    public final double percentageFree;

    public final long bytesTotal;

}
