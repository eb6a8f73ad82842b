/*
 * Maps a Long file id to a FileIdStreamFetcher that asks the mail API for a thumbnail at Glide's
 * requested width and height. The nested Factory holds the API and builds a new loader whenever
 * Glide asks; its teardown has nothing to release.
 */
package de.elnonix.mailapi.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import de.elnonix.mailapi.MailApi;

import java.io.InputStream;

public class FileIdLoader implements ModelLoader<Long, InputStream> {

    private final MailApi api;

    public FileIdLoader(final MailApi api) {
        this.api = api;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final Long fileId, final int width, final int height) {
        // A new fetcher is made for each request because it keeps per-load state: the observer,
        // the body and the stream.
        return new FileIdStreamFetcher(api, fileId, width, height);
    }

    public static class Factory implements ModelLoaderFactory<Long, InputStream> {
        private final MailApi api;

        public Factory(final MailApi api) {
            this.api = api;
        }

        @Override
        public ModelLoader<Long, InputStream> build(final Context context, final GenericLoaderFactory factories) {
            return new FileIdLoader(api);
        }

        @Override
        public void teardown() {

        }
    }
}
