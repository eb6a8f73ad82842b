/*
 * Lets Glide load an image from a FileMetadata by passing only its id to the same
 * FileIdStreamFetcher used for bare ids. The nested Factory stores the mail API and builds a new
 * loader on each call.
 */
package de.elnonix.mailapi.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;

import java.io.InputStream;

public class FileMetadataLoader implements ModelLoader<FileMetadata, InputStream> {

    private final MailApi api;

    public FileMetadataLoader(final MailApi api) {
        this.api = api;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final FileMetadata metadata, final int width, final int height) {
        // Only metadata.id is used, and the fetcher's key is built from id and size, so a metadata
        // object and its bare id at the same size share a cache entry.
        return new FileIdStreamFetcher(api, metadata.id, width, height);
    }

    public static class Factory implements ModelLoaderFactory<FileMetadata, InputStream> {
        private final MailApi api;

        public Factory(final MailApi api) {
            this.api = api;
        }

        @Override
        public ModelLoader<FileMetadata, InputStream> build(final Context context, final GenericLoaderFactory factories) {
            return new FileMetadataLoader(api);
        }

        @Override
        public void teardown() {

        }
    }
}
