/*
 * Loads remote images into ImageViews through Glide, following per-call Options. The public
 * loadImage picks between a plain request and one built with NetworkDisablingLoader. It uses the
 * latter when the caller asks to respect the mobile-data restriction and the preferred connection
 * type is unavailable. It then hands the builder to a private overload that adds priority,
 * placeholder, listener and crop before binding to the view. An empty URL clears the view instead.
 * The Glide request manager is made lazily from the stored context and then reused.
 */
package de.pelrenor.debitel.cloud.android.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.glide.NetworkDisablingLoader;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;

import org.apache.commons.lang3.StringUtils;

public class GlideImageLoader implements ImageLoader {

    private final Context context;
    private final DefaultPreferences defaultPreferences;
    private final ConnectivityMonitor connectivityMonitor;
    private RequestManager glideRequestManager;

    public GlideImageLoader(Context context, DefaultPreferences defaultPreferences,
            ConnectivityMonitor connectivityMonitor) {
        this.context = context;
        this.defaultPreferences = defaultPreferences;
        this.connectivityMonitor = connectivityMonitor;
    }

    @Override
    public void loadImage(String imageUrl, ImageView into, Drawable placeholder, Options options) {
        // A null target makes the call a no-op; options is only read when the URL is non-empty,
        // but then it must not be null.
        if (into == null) {
            return;
        }

        if (StringUtils.isNotEmpty(imageUrl)) {
            DrawableRequestBuilder<GlideUrl> drawableRequestBuilder;

            boolean isRespectingMobileDataRestriction = options.respectRestrictMobileDataRestriction;

            // With the restriction respected and the preferred connection unavailable, the request
            // is routed through NetworkDisablingLoader; if either condition is false, Glide's
            // default loader for GlideUrl is used.
            if (isRespectingMobileDataRestriction && !connectivityMonitor.isAvailable(
                    defaultPreferences.getPreferredConnectionType(context))) {
                NetworkDisablingLoader fetcher = new NetworkDisablingLoader();
                drawableRequestBuilder = getGlideRequestManager()
                        .using(fetcher)
                        .load(new GlideUrl(imageUrl));
            } else {
                drawableRequestBuilder = getGlideRequestManager()
                        .load(new GlideUrl(imageUrl));
            }

            // Both branches cache on disk with DiskCacheStrategy.ALL, which keeps both the source
            // data and the transformed result.
            drawableRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);

            loadImage(drawableRequestBuilder, into, placeholder, options);
        } else {
            // For a null or empty URL, any pending load on the view is cleared and the placeholder
            // is shown, or the image is blanked if there is none.
            resetImageView(into, placeholder);
        }
    }

    @Override
    public void cancel(ImageView into) {
        if (into != null) {
            Glide.clear(into);
        }
    }

    /**
     * Glide.clear runs before the drawable is set, so a load still in flight cannot overwrite the
     * placeholder afterwards.
     */
    private void resetImageView(ImageView into, Drawable drawable) {
        Glide.clear(into);
        if (drawable != null) {
            into.setImageDrawable(drawable);
        } else {
            into.setImageBitmap(null);
        }
    }

    private void loadImage(DrawableRequestBuilder builder, ImageView into, Drawable placeholder,
            Options options) {
        // Every load runs at low priority and without Glide's default fade animation.
        builder.priority(Priority.LOW)
                .dontAnimate();

        if (placeholder != null) {
            builder.placeholder(placeholder);
        }

        // The callback is optional; without it no listener is attached.
        if (options.callback != null) {
            builder.listener(new ResourceRequestListener(options.callback));
        }

        if (options.shouldCrop) {
            builder.centerCrop();
        }

        // into starts the request and ties it to the view, which is what lets cancel stop it later
        // through Glide.clear on the same view.
        builder.into(into);
    }

    /**
     * Made on first use from the stored context and reused for all later requests.
     */
    private RequestManager getGlideRequestManager() {
        if (glideRequestManager == null) {
            glideRequestManager = Glide.with(context);
        }

        return glideRequestManager;
    }

    private static class ResourceRequestListener implements RequestListener<Object, GlideDrawable> {

        private final Callback callback;

        public ResourceRequestListener(Callback callback) {
            this.callback = callback;
        }

        @Override
        public boolean onException(Exception e, Object model, Target<GlideDrawable> target,
                boolean isFirstResource) {
            callback.onLoadFailed(e);
            // Returning false tells Glide the event was not consumed, so its normal handling still
            // runs: the error drawable on failure, or the resource being set on the view.
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, Object model,
                Target<GlideDrawable> target,
                boolean isFromMemoryCache, boolean isFirstResource) {
            callback.onLoadSuccess();
            return false;
        }
    }
}
