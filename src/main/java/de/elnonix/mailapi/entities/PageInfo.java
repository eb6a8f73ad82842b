/*
 * Paging block of a list response: the start offset and limit that applied, and links to the
 * previous and next pages. All four keys must be present.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PageInfo {

    @JsonCreator

    public PageInfo(@JsonProperty(required = true, value = "start") int start, @JsonProperty(required = true, value = "limit") int limit, @JsonProperty(required = true, value = "previous") String previousLink, @JsonProperty(required = true, value = "next") String nextLink) {
        this.start = start;
        this.limit = limit;
        this.previousLink = previousLink;
        this.nextLink = nextLink;
    }

    public final int start;

    public final int limit;

    /**
     * Required means only that the key must appear; a JSON null value still arrives here as a null
     * String.
     */
    public final String previousLink;

    public final String nextLink;

}
