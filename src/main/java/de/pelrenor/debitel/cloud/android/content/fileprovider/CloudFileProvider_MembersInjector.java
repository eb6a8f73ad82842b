/*
 * Copies a MailApi and a CloudDatabase into a CloudFileProvider's package-visible fields. Each of
 * the two dependencies has its own Provider, held from construction and asked for a value only on
 * each injectMembers call. The static inject methods let a caller set one field directly, without
 * the providers.
 */
package de.pelrenor.debitel.cloud.android.content.fileprovider;

import dagger.MembersInjector;

import de.elnonix.mailapi.MailApi;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;

import javax.inject.Provider;

public final class CloudFileProvider_MembersInjector
        implements MembersInjector<CloudFileProvider> {
    private final Provider<MailApi> mailApiProvider;
    private final Provider<CloudDatabase> databaseProvider;

    public CloudFileProvider_MembersInjector(
            Provider<MailApi> mailApiProvider, Provider<CloudDatabase> databaseProvider) {
        this.mailApiProvider = mailApiProvider;
        this.databaseProvider = databaseProvider;
    }
    public static MembersInjector<CloudFileProvider> create(
            Provider<MailApi> mailApiProvider, Provider<CloudDatabase> databaseProvider) {
        return new CloudFileProvider_MembersInjector(mailApiProvider, databaseProvider);
    }
    @Override
    public void injectMembers(CloudFileProvider instance) {
        // Both providers are asked again on every call; whether the same instance comes back
        // depends on their scoping.
        injectMailApi(instance, mailApiProvider.get());
        injectDatabase(instance, databaseProvider.get());
    }

    public static void injectMailApi(CloudFileProvider instance, MailApi mailApi) {
        instance.mailApi = mailApi;
    }

    public static void injectDatabase(CloudFileProvider instance, CloudDatabase database) {
        instance.database = database;
    }
}
