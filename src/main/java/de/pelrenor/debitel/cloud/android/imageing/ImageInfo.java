/*
 * Holds an image of any type together with its OpenCV size, both fixed at construction.
 */
package de.pelrenor.debitel.cloud.android.imageing;

import org.opencv.core.Size;

public class ImageInfo<T> {
    public final T imageFile;
    public final Size imageSize;

    public ImageInfo(T imageFile, Size imageSize) {
        this.imageFile = imageFile;
        this.imageSize = imageSize;
    }
}
