/*
 * Names the kinds of image fetched by type rather than by file id.
 */
package de.elnonix.mailapi.glide;

public enum ImageType {
    PROFILE_PICTURE
}
