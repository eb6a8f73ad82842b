/*
 * Immutable view of a file's capture date and media metadata, assembled from the exif_created date
 * and an optional FileMetaProperty. Paired raw values are merged into value objects, and a missing
 * metadata block yields all-absent fields. equals and hashCode cover all six fields, so instances
 * compare by value.
 */
package de.elnonix.mailapi.entities;

import com.google.common.base.Objects;
import com.google.common.base.Optional;

import java.util.Date;

public class FileDataProperties {
    public final Date created;
    public final Optional<Integer> orientation;
    public final Optional<Resolution> resolution;
    public final Optional<GeoLocation> geoLocation;
    public final Optional<String> dominantColor;
    public final Optional<String> artist;

    /**
     * The Optional argument must itself be non-null because isPresent is called on it; only its
     * content may be absent.
     */
    public FileDataProperties(final Date created, final Optional<FileMetaProperty> fileMetaProperty) {
        this.created = created;
        if (fileMetaProperty.isPresent()) {
            final FileMetaProperty metaProperty = fileMetaProperty.get();
            orientation = metaProperty.orientation;
            // A resolution exists only when both sides are known. For example, width 640 with no
            // height gives an absent resolution, never a half-filled one.
            if (metaProperty.width.isPresent() && metaProperty.height.isPresent()) {
                resolution = Optional.of(new Resolution(metaProperty.width.get(), metaProperty.height.get()));
            } else {
                resolution = Optional.absent();
            }
            // Coordinates follow the same rule: a latitude without a longitude is dropped rather
            // than paired with a default.
            if (metaProperty.latitude.isPresent() && metaProperty.longitude.isPresent()) {
                geoLocation = Optional.of(new GeoLocation(metaProperty.latitude.get(), metaProperty.longitude.get()));
            } else {
                geoLocation = Optional.absent();
            }
            dominantColor = metaProperty.dominantColor;
            artist = metaProperty.artist;
        } else {
            // Every Optional field is set to absent here, so none is null when the metadata block
            // is missing.
            orientation = Optional.absent();
            resolution = Optional.absent();
            geoLocation = Optional.absent();
            dominantColor = Optional.absent();
            artist = Optional.absent();
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileDataProperties that = (FileDataProperties) o;

        return Objects.equal(this.created, that.created) &&
                Objects.equal(this.orientation, that.orientation) &&
                Objects.equal(this.resolution, that.resolution) &&
                Objects.equal(this.geoLocation, that.geoLocation) &&
                Objects.equal(this.dominantColor, that.dominantColor) &&
                Objects.equal(this.artist, that.artist);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(created, orientation, resolution, geoLocation, dominantColor, artist);
    }
}
