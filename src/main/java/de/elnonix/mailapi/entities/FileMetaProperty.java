/*
 * Raw, optional media metadata of a file, parsed from a JSON meta object with unknown keys
 * ignored. Each value is kept as received. FileDataProperties later pairs width with height and
 * latitude with longitude, and keeps a pair only when both halves are present.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Optional;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileMetaProperty {
    /**
     * All seven fields are Optionals, so any key may be missing from the JSON. None is required,
     * and dominant_color is the only key whose name differs from its field.
     */
    public final Optional<Integer> orientation;
    public final Optional<Integer> width;
    public final Optional<Integer> height;
    public final Optional<Double> latitude;
    public final Optional<Double> longitude;
    public final Optional<String> dominantColor;
    public final Optional<String> artist;

    /**
     * Instantiates a new File meta property.
     *
     * @param orientation   the orientation
     * @param width         the width
     * @param height        the height
     * @param latitude      the latitude
     * @param longitude     the longitude
     * @param dominantColor the dominant color
     * @param artist        the artist
     */
    @JsonCreator
    public FileMetaProperty(
            @JsonProperty(required = false, value = "orientation") final Optional<Integer> orientation,
            @JsonProperty(required = false, value = "width") final Optional<Integer> width,
            @JsonProperty(required = false, value = "height") final Optional<Integer> height,
            @JsonProperty(required = false, value = "latitude") final Optional<Double> latitude,
            @JsonProperty(required = false, value = "longitude") final Optional<Double> longitude,
            @JsonProperty(required = false, value = "dominant_color") final Optional<String> dominantColor,
            @JsonProperty(required = false, value = "artist") final Optional<String> artist) {
        super();
        this.orientation = orientation;
        this.width = width;
        this.height = height;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dominantColor = dominantColor;
        this.artist = artist;
    }
}
