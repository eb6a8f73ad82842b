/*
 * Immutable pair of size limits read from JSON. Jackson builds it through the annotated
 * constructor and needs both "mail_total_size" and "mail_attachment_size"; any other keys are
 * skipped.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Limits {

    public final long maxTotalMailSize;

    public final long maxMailAttachmentSize;

    @JsonCreator
    

    public Limits(@JsonProperty(required = true, value = "mail_total_size") long maxTotalMailSize, @JsonProperty(required = true, value = "mail_attachment_size") long maxMailAttachmentSize) {
        this.maxTotalMailSize = maxTotalMailSize;
        this.maxMailAttachmentSize = maxMailAttachmentSize;
    }
}
