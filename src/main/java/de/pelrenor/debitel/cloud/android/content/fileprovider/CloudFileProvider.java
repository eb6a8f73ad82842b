package de.pelrenor.debitel.cloud.android.content.fileprovider;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import de.elnonix.content.exporter.resolver.FileContentResolver;
import de.elnonix.io.FileInfo;
import de.elnonix.mailapi.MailApi;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.fileprovider.resolvers.MailApiUriContentsResolver;
import de.pelrenor.debitel.cloud.android.dagger.app.DaggerFileProvider;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudFileProviderComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.DaggerCloudFileProviderComponent;

import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

/**
 * Content provider that serves stored File rows to other apps. The Mail API and database fields
 * are filled by Dagger through onInject before resolveToFile or the resolver list is used.
 */
public class CloudFileProvider extends DaggerFileProvider<CloudFileProviderComponent, CloudApplicationComponent> {

    @Inject MailApi mailApi;
    @Inject CloudDatabase database;

    @Override
    protected Context getAppContext() {
        return getContext().getApplicationContext();
    }

    @Override
    protected FileInfo resolveToFile(Context context, Uri uri) throws FileNotFoundException {
        // The URI is expected to end in a File primary key, the form built by
        // toExternalResolvableUri.
        long id = ContentUris.parseId(uri);

        try {
            Optional<File> file = File.getByPK(id, database);
            if (!file.isPresent()) {
                throw new FileNotFoundException("file with uri " + uri.toString() + " could not be resolved");
            }

            return file.get();

        } catch (SQLException e) {
            // Database errors are reported the same way as a missing row, so callers only ever see
            // FileNotFoundException.
            throw new FileNotFoundException("file with uri " + uri.toString() + " could not be resolved");
        }

    }

    /**
     * The file's name; its location ends in the file id while no local copy exists.
     */
    @Override
    protected String getDisplayName(FileInfo fileInfo) {
        return ((File) fileInfo).name;
    }

    @Override
    protected Iterable<FileContentResolver> getFileContentResolvers(Context context) {
        // The inherited resolvers are copied into a mutable list so the Mail API resolver can be
        // appended after all of them.
        List<FileContentResolver> result = Lists.newLinkedList(super.getFileContentResolvers(context));
        result.add(new MailApiUriContentsResolver(this, mailApi, database));
        return result;
    }

    /**
     * This method will be called to fully setup the dependency injection creating the injector with all
     * needed modules for this component.
     *
     * @param applicationComponent the {@link CloudApplicationComponent} to be used for setup
     * @return the fully created component
     */
    @Override
    public CloudFileProviderComponent setupComponent(CloudApplicationComponent applicationComponent) {
        return DaggerCloudFileProviderComponent
                .builder()
                .cloudApplicationComponent(applicationComponent).build();
    }

    /**
     * This method will be called to do the final injection after the Dagger injection has been created.
     *
     * @param component the {@link CloudFileProviderComponent} injector to be used for injection
     */
    @Override
    protected void onInject(CloudFileProviderComponent component) {
        component.inject(this);
    }

    /**
     * Helper method to build a uri that an external app can resolve through this provider.
     * The authority is read from the string resources.
     *
     * @param id {@link File} Id
     * @return A external {@link Uri}.
     */
    public static Uri toExternalResolvableUri(long id, Context context) {
        // The authority is read from a string resource, so it has to match the authority this
        // provider is registered under.
        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(context.getString(R.string.file_provider_authority)).build();
        return ContentUris.withAppendedId(uri, id);
    }
}
