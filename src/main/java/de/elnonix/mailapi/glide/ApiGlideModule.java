/*
 * Connects the mail API to Glide by registering loaders that turn a URL, a file id, a FileMetadata
 * or an ImageType into an InputStream. Glide calls applyOptions before registerComponents, so the
 * injection hook runs first and the abstract getters can then supply the injected OkHttp client
 * and mail API.
 */
package de.elnonix.mailapi.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public abstract class ApiGlideModule implements GlideModule {

    protected abstract void setupComponentAndInject(Context context);

    protected abstract OkHttpClient getOkHttpClient();

    protected abstract MailApi getMailApi();

    @Override
    public void applyOptions(final Context context, final GlideBuilder builder) {
        setupComponentAndInject(context);
    }

    @Override
    public void registerComponents(final Context context, final Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(getOkHttpClient()));

        final FileIdLoader.Factory fileIdLoaderFactory = new FileIdLoader.Factory(getMailApi());
        // Both the primitive and boxed long classes map to one factory, so a file id loads whether
        // the model is typed long or Long.
        glide.register(long.class, InputStream.class, fileIdLoaderFactory);
        glide.register(Long.class, InputStream.class, fileIdLoaderFactory);

        final FileMetadataLoader.Factory fileMetadataLoaderFactory = new FileMetadataLoader.Factory(getMailApi());
        glide.register(FileMetadata.class, InputStream.class, fileMetadataLoaderFactory);

        final ImageTypeLoader.Factory imageTypeLoaderFactory = new ImageTypeLoader.Factory(getMailApi());
        glide.register(ImageType.class, InputStream.class, imageTypeLoaderFactory);
    }
}
