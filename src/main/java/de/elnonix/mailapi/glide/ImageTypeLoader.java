/*
 * Maps an ImageType model to an ImageTypeStreamFetcher, with a nested Factory that keeps the mail
 * API and builds a new loader on each call.
 */
package de.elnonix.mailapi.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import de.elnonix.mailapi.MailApi;

import java.io.InputStream;

public class ImageTypeLoader implements ModelLoader<ImageType, InputStream> {

    private final MailApi api;

    public ImageTypeLoader(final MailApi api) {
        this.api = api;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final ImageType imageType, final int width, final int height) {
        // Width and height are dropped: the fetcher picks its request from the image type alone,
        // so Glide's target size never reaches the server.
        return new ImageTypeStreamFetcher(api, imageType);
    }

    public static class Factory implements ModelLoaderFactory<ImageType, InputStream> {
        private final MailApi api;

        public Factory(final MailApi api) {
            this.api = api;
        }

        @Override
        public ModelLoader<ImageType, InputStream> build(final Context context, final GenericLoaderFactory factories) {
            return new ImageTypeLoader(api);
        }

        @Override
        public void teardown() {

        }
    }
}
