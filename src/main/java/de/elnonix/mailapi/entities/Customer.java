/*
 * Immutable customer account record that Jackson builds from a JSON object through the annotated
 * constructor. Every listed property is required, while JSON properties not mapped here are
 * ignored, so extra keys in the input do not break parsing.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Customer {

    public final long cid;
    public final String firstName;
    public final String lastName;
    public final String userName;
    public final String email;
    public final Address primaryAddress;
    public final Limits limits;
    public final Features features;
    public final String mainProduct;
    public final long rootFolderId;

    /**
     * Several JSON names differ from the Java names: main_product_short_name fills mainProduct and
     * root_file_id fills rootFolderId. Match on the annotation values, not the parameter names,
     * when tracing a key. Input that lacks any of these required properties is rejected by Jackson
     * rather than given a default.
     */
    @JsonCreator
    public Customer(@JsonProperty(required = true, value = "cid") final long cid,
                    @JsonProperty(required = true, value = "first_name") final String firstName,
                    @JsonProperty(required = true, value = "last_name") final String lastName,
                    @JsonProperty(required = true, value = "user_name") final String userName,
                    @JsonProperty(required = true, value = "email") final String email,
                    @JsonProperty(required = true, value = "primary_address") final Address primaryAddress,
                    @JsonProperty(required = true, value = "limits") final Limits limits,
                    @JsonProperty(required = true, value = "features") final Features features,
                    @JsonProperty(required = true, value = "main_product_short_name") final String mainProduct,
                    @JsonProperty(required = true, value = "root_file_id") final long rootFolderId) {
        super();
        this.cid = cid;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userName = userName;
        this.email = email;
        this.primaryAddress = primaryAddress;
        this.limits = limits;
        this.features = features;
        this.mainProduct = mainProduct;
        this.rootFolderId = rootFolderId;
    }
}
