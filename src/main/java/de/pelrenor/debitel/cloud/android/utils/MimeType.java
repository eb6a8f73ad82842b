package de.pelrenor.debitel.cloud.android.utils;

import android.support.annotation.DrawableRes;

import com.google.common.base.Strings;

import de.pelrenor.debitel.cloud.android.R;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * A mime type "type/subtype", where either part may be the wildcard "*". toString() gives the
 * mime type string.
 */
public final class MimeType {

    private static final String WILDCARD = "*";

    public static final MimeType ALL = new MimeType(WILDCARD, WILDCARD);
    public static final MimeType IMAGE_ALL = new MimeType("image", WILDCARD);
    public static final MimeType IMAGE_JPEG = new MimeType("image", "jpeg");
    public static final MimeType VIDEO_ALL = new MimeType("video", WILDCARD);
    public static final MimeType AUDIO_ALL = new MimeType("audio", WILDCARD);
    public static final MimeType TEXT_ALL = new MimeType("text", WILDCARD);
    public static final MimeType APPLICATION_PDF = new MimeType("application", "pdf");
    public static final MimeType FOLDER = new MimeType("httpd", "unix-directory");

    private final String type;
    private final String subtype;

    private MimeType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    /**
     * Parses "type/subtype" (parameters after ';' are dropped, case is ignored). Null, empty or
     * malformed strings give application/octet-stream.
     */
    public static MimeType from(String mimeType) {
        String plain = StringUtils.substringBefore(Strings.nullToEmpty(mimeType), ";").trim().toLowerCase(Locale.ENGLISH);
        String type = StringUtils.substringBefore(plain, "/");
        String subtype = StringUtils.substringAfter(plain, "/");
        if (type.isEmpty() || subtype.isEmpty()) {
            return new MimeType("application", "octet-stream");
        }
        return new MimeType(type, subtype);
    }

    /**
     * True if this type lies within other: image/png matches image/* and * / *, image/* matches
     * image/*, but image/* does not match image/png.
     */
    public boolean matches(MimeType other) {
        return (WILDCARD.equals(other.type) || other.type.equals(type))
                && (WILDCARD.equals(other.subtype) || other.subtype.equals(subtype));
    }

    /**
     * The vector drawable that stands for files of the given mime type in lists and dialogs.
     */
    @DrawableRes
    public static int getDrawableResourceFromMimeType(String mimeType) {
        MimeType type = from(mimeType);
        if (type.matches(FOLDER)) {
            return R.drawable.ic_files_folder;
        } else if (type.matches(IMAGE_ALL)) {
            return R.drawable.ic_files_image;
        } else if (type.matches(VIDEO_ALL)) {
            return R.drawable.ic_files_video;
        } else if (type.matches(AUDIO_ALL)) {
            return R.drawable.ic_files_music;
        } else if (type.matches(APPLICATION_PDF) || type.matches(TEXT_ALL)) {
            return R.drawable.ic_files_document;
        }
        return R.drawable.ic_files_default;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MimeType)) {
            return false;
        }
        MimeType that = (MimeType) o;
        return type.equals(that.type) && subtype.equals(that.subtype);
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + subtype.hashCode();
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
