/*
 * Immutable feature flags and limits of an account, read from JSON through the annotated
 * constructor with every property required and unknown ones ignored.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Features {
    public final boolean hasAds;
    public final boolean hasDocumentScanner;
    public final boolean hasReminders;
    public final boolean hasDocumentView;
    public final boolean hasServerSearch;
    public final boolean isBasic;
    public final int maxAliases;
    public final int maxExternalAccounts;

    /**
     * Several JSON keys differ from the field names: advertising sets hasAds, has_ocr sets
     * hasDocumentScanner and max_alias sets maxAliases. Trace keys by the annotation value, not by
     * the field name.
     */
    @JsonCreator
    public Features(@JsonProperty(required = true, value = "advertising") final boolean hasAds,
                    @JsonProperty(required = true, value = "has_ocr") final boolean hasDocumentScanner,
                    @JsonProperty(required = true, value = "has_reminders") final boolean hasReminders,
                    @JsonProperty(required = true, value = "has_document_view") final boolean hasDocumentView,
                    @JsonProperty(required = true, value = "has_server_search") final boolean hasServerSearch,
                    @JsonProperty(required = true, value = "is_basic") final boolean isBasic,
                    @JsonProperty(required = true, value = "max_alias") final int maxAliases,
                    @JsonProperty(required = true, value = "max_external_accounts") final int maxExternalAccounts) {
        super();
        this.hasAds = hasAds;
        this.hasDocumentScanner = hasDocumentScanner;
        this.hasReminders = hasReminders;
        this.hasDocumentView = hasDocumentView;
        this.hasServerSearch = hasServerSearch;
        this.isBasic = isBasic;
        this.maxAliases = maxAliases;
        this.maxExternalAccounts = maxExternalAccounts;
    }
}
