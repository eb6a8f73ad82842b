package de.elnonix.io;

/**
 * A file copied into the import directory, together with the MIME type its source reported.
 */
public class ImportedFile extends java.io.File {

    private final String mimeType;

    public ImportedFile(java.io.File directory, String name, String mimeType) {

        super(directory, name);
        this.mimeType = mimeType;
    }

    public String getMimeType() {

        return mimeType;
    }

    /**
     * The size on disk now, i.e. {@link #length()}.
     */
    public long getSize() {

        return length();
    }
}
