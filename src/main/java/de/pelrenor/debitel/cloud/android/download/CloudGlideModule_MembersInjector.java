/*
 * Static setters that write each dependency straight into a CloudGlideModule's package-visible
 * fields. They work only because those fields are not private and this class shares their package.
 * Each one just assigns the value it is given, with no check.
 */
package de.pelrenor.debitel.cloud.android.download;

import com.bumptech.glide.load.engine.cache.DiskCache;

import dagger.MembersInjector;

import de.elnonix.mailapi.MailApi;

import okhttp3.OkHttpClient;

public final class CloudGlideModule_MembersInjector
        {

    public static void injectClient(final CloudGlideModule instance, final OkHttpClient client) {
        instance.client = client;
    }
    public static void injectMailApi(final CloudGlideModule instance, final MailApi mailApi) {
        instance.mailApi = mailApi;
    }
    public static void injectDiskCacheFactory(final CloudGlideModule instance,
                                              final DiskCache.Factory diskCacheFactory) {
        instance.diskCacheFactory = diskCacheFactory;
    }
}
