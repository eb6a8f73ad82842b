/*
 * Contract for loading an image URL into an ImageView with a placeholder and Options, cancelling a
 * view's load, and reporting the outcome through Callback.
 */
package de.pelrenor.debitel.cloud.android.download;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(String imageUrl, ImageView into, Drawable placeholder, Options options);

    void cancel(ImageView into);

    interface Callback {

        void onLoadSuccess();

        void onLoadFailed(Exception e);
    }
}
