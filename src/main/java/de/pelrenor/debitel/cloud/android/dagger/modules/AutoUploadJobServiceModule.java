/*
 * Dagger module that provides two auto-upload collaborators. The first is a scheduler obtained
 * from AutoUploadSchedulerFactory for the application context. The second is a
 * CloudAutoUploadHandler assembled from the database, mail API, preferences, account accessor, a
 * permission string and a file metadata converter.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadHandler;
import de.pelrenor.debitel.cloud.android.autoupload.CloudAutoUploadHandler;
import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;
import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadSchedulerFactory;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

@Module
public class AutoUploadJobServiceModule {

    @Provides
    public AutoUploadScheduler provideAutoUploadScheduler(Context applicationContext) {
        // AutoUploadSchedulerFactory decides which scheduler implementation is returned, not this
        // module.
        return AutoUploadSchedulerFactory.create(applicationContext);
    }

    /**
     * Needs an unqualified String binding in the graph, which is used as the read external storage
     * permission name. Each call creates a new handler.
     */
    @Provides
    public AutoUploadHandler provideAutoUploadHandler(Context applicationContext, CloudDatabase
            cloudDatabase, MailApi mailApi, DefaultPreferences defaultPreferences, AccountAccessor accountAccessor,
            String readExternalStoragePermission, EntityConverter<FileMetadata, File> entityConverter) {
        return new CloudAutoUploadHandler(applicationContext, cloudDatabase, mailApi, defaultPreferences, accountAccessor,
                readExternalStoragePermission, entityConverter);
    }
}
