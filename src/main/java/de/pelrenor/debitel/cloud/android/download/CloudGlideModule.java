/*
 * Glide module whose network client, disk cache factory and mail API come from the application's
 * dependency component. onInject hands the module to that component, which fills the three fields;
 * until then they are null, so applyOptions and the two getters depend on injection having run
 * first.
 */
package de.pelrenor.debitel.cloud.android.download;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.dagger.glide.DaggerApiGlideModule;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public class CloudGlideModule extends DaggerApiGlideModule<CloudApplicationComponent> {

    @Inject OkHttpClient client;
    @Inject DiskCache.Factory diskCacheFactory;
    @Inject MailApi mailApi;

    @Override
    public void applyOptions(final Context context, final GlideBuilder builder) {
        // The base options are applied first and the disk cache is set afterwards, so if the base
        // class sets a disk cache, the injected factory replaces it.
        super.applyOptions(context, builder);
        builder.setDiskCache(diskCacheFactory);
    }

    @Override
    protected void onInject(final CloudApplicationComponent component) {
        component.inject(this);
    }

    @Override
    protected OkHttpClient getOkHttpClient() {
        return client;
    }

    @Override
    protected MailApi getMailApi() {
        return mailApi;
    }
}
