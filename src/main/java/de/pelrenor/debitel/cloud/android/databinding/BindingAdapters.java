/*
 * Static helpers for binding classes. They show the ViewAnimator child whose tag matches an id,
 * attach a focus listener, and load an ImageType into an ImageView through Glide as a circular
 * bitmap. The public loadImage turns fallback text into a TextDrawable and hands it to the private
 * overload, which builds and runs the Glide request.
 */
package de.pelrenor.debitel.cloud.android.databinding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.StringSignature;

import de.elnonix.mailapi.glide.ImageType;
import de.pelrenor.debitel.cloud.android.graphics.TextDrawable;

public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void setDisplayChild(ViewAnimator animator, String childId) {
        View view = animator.findViewWithTag(childId);
        // If no child has a matching tag, the displayed child is left unchanged.
        if (view != null) {
            animator.setDisplayedChild(animator.indexOfChild(view));
        }
    }

    public static void set(View view, View.OnFocusChangeListener onFocusChangeListener) {
        view.setOnFocusChangeListener(onFocusChangeListener);
    }

    public static void loadImage(ImageView imageView, ImageType type, String fallbackText, String cacheSignature) {
        // The same TextDrawable serves as both the placeholder while loading and the image shown
        // on error.
        final TextDrawable fallback = new TextDrawable(imageView.getResources(), fallbackText);
        loadImage(imageView, type, fallback, cacheSignature);
    }

    private static void loadImage(final ImageView imageView, ImageType type, Drawable fallbackDrawable, String cacheSignature) {
        // RESULT caches the transformed bitmap on disk. The StringSignature adds cacheSignature to
        // the cache key, so a new signature for the same ImageType skips the cached result and
        // loads again.
        Glide.with(imageView.getContext())
                .load(type)
                .asBitmap()
                .placeholder(fallbackDrawable)
                .error(fallbackDrawable)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .signature(new StringSignature(cacheSignature))
                .dontAnimate()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Wraps each decoded bitmap in a circular drawable instead of setting the
                        // square bitmap directly.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }
}
