package de.elnonix.io;

import android.net.Uri;

import com.google.common.base.Objects;

/**
 * What a resolver learned about a file to import: its display name, size, MIME type and where
 * its contents can be read.
 */
public class SimpleFileInfo implements FileInfo {

    private final String name;
    private final long size;
    private final String mimeType;
    private final Uri location;

    public SimpleFileInfo(String name, long size, String mimeType, Uri location) {

        this.name = name;
        this.size = size;
        this.mimeType = mimeType;
        this.location = location;
    }

    public String getName() {

        return name;
    }

    @Override
    public Uri getLocation() {

        return location;
    }

    @Override
    public String getMimeType() {

        return mimeType;
    }

    @Override
    public long getSize() {

        return size;
    }

    //kept in ImmutableSets: two infos of the same location are one file
    @Override
    public boolean equals(Object o) {

        if(this == o) {

            return true;
        }
        if(o == null || getClass() != o.getClass()) {

            return false;
        }

        SimpleFileInfo that = (SimpleFileInfo) o;
        return size == that.size && Objects.equal(name, that.name) && Objects.equal(mimeType, that.mimeType) && Objects.equal(location, that.location);
    }

    @Override
    public int hashCode() {

        return Objects.hashCode(name, size, mimeType, location);
    }

    @Override
    public String toString() {

        return name + " (" + size + " bytes, " + mimeType + ") at " + location;
    }
}
