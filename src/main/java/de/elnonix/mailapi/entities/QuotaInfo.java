/*
 * Quota of one account: its cid, plus the object under the "files" key, which Jackson parses as a
 * Quota and stores as filesQuota.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuotaInfo {

    @JsonCreator

    public QuotaInfo(@JsonProperty(required = true, value = "cid") long cid, @JsonProperty(required = true, value = "files") Quota quota) {
        this.cid = cid;
        this.filesQuota = quota;
    }

    public final long cid;

    public final Quota filesQuota;

}
