package de.elnonix.mailapi.entities;

import com.google.common.base.Objects;

/**
 * An image's width and height in pixels. Built by FileDataProperties from the file's meta
 * properties, which Jackson reads; this class is never read by Jackson itself.
 */
public class Resolution {
    public final Integer width;
    public final Integer height;

    public Resolution(final Integer width, final Integer height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Resolution that = (Resolution) o;

        return Objects.equal(this.width, that.width) &&
                Objects.equal(this.height, that.height);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(width, height);
    }
}
