package de.elnonix.mailapi.entities;

import com.google.common.base.Objects;

/**
 * Where a photo was taken. Built by FileDataProperties from the file's meta properties, which
 * Jackson reads; this class is never read by Jackson itself.
 */
public class GeoLocation {
    public final Double latitude;
    public final Double longitude;

    public GeoLocation(final Double latitude, final Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GeoLocation that = (GeoLocation) o;

        return Objects.equal(this.latitude, that.latitude) &&
                Objects.equal(this.longitude, that.longitude);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(latitude, longitude);
    }
}
