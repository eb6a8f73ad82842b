/*
 * Generic envelope for a response with a required "data" payload of type T and an optional "meta"
 * block held in a Guava Optional. Callers read data directly and check metadata before using it.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Optional;

public class MetaPackage<T> {
    @JsonCreator

    public MetaPackage(@JsonProperty(required = false, value = "meta") Optional<ResponseMetadata> metadata, @JsonProperty(required = true, value = "data") T data) {
        this.metadata = metadata;
        this.data = data;
    }

    public final Optional<ResponseMetadata> metadata;

    public final T data;


}
