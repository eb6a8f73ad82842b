/*
 * Supplies Glide with stream fetchers for URLs that never load anything. Each fetcher's loadData
 * throws a NetworkDisablingException, so any image request routed through this loader fails as an
 * IOException.
 */
package de.pelrenor.debitel.cloud.android.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import de.elnonix.mailapi.glide.OkHttpStreamFetcher;

import java.io.InputStream;

/**
 * Special {@link StreamModelLoader} implementation that forces a Glide network issue.
 */
public class NetworkDisablingLoader implements StreamModelLoader<GlideUrl> {
    @Override
    public DataFetcher<InputStream> getResourceFetcher(final GlideUrl model, int width, int height) {
        // loadData is overridden below, so the base class's own loading is never run for these
        // fetchers.
        return new OkHttpStreamFetcher(null, model, width, height) {
            @Override
            public InputStream loadData(Priority priority) throws Exception {
                throw new NetworkDisablingException("Forces Glide network failure");
            }
        };
    }
}
