/*
 * Metadata block of a response: a required "quota" object stored as filesQuota, and an optional
 * "page" object held in a Guava Optional for paged lists.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Optional;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseMetadata  {

    @JsonCreator

    public ResponseMetadata(@JsonProperty(required = true, value = "quota") Quota containerQuota, @JsonProperty(required = false, value = "page") Optional<PageInfo> pageInfo) {
        this.filesQuota = containerQuota;
        this.pageInfo = pageInfo;

    }

    public final Quota filesQuota;
    public final Optional<PageInfo> pageInfo;

}
