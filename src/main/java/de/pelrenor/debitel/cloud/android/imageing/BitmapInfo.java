/*
 * Pairs an Android Bitmap with its size as an OpenCV Size.
 */
package de.pelrenor.debitel.cloud.android.imageing;

import android.graphics.Bitmap;

import org.opencv.core.Size;

public class BitmapInfo extends ImageInfo<Bitmap> {
    public BitmapInfo(Bitmap imageFile, Size imageSize) {
        super(imageFile, imageSize);
    }
}
