/*
 * Dagger module that provides an AutoUploadHandler as a CloudAutoUploadHandler. It uses the same
 * seven dependencies, in the same argument order, as AutoUploadJobServiceModule's handler method,
 * but it has no scheduler binding.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadHandler;
import de.pelrenor.debitel.cloud.android.autoupload.CloudAutoUploadHandler;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

@Module
public class AutoUploadServiceModule {

    /**
     * Requires an unqualified String binding, which is taken as the read external storage
     * permission name and passed to the handler unchanged.
     */
    @Provides
    public AutoUploadHandler provideAutoUploadHandler(Context applicationContext, CloudDatabase
            cloudDatabase, MailApi mailApi, DefaultPreferences defaultPreferences, AccountAccessor accountAccessor,
            String readExternalStoragePermission, EntityConverter<FileMetadata,
            File> entityConverter) {
        // A new handler is created on each call.
        return new CloudAutoUploadHandler(applicationContext, cloudDatabase, mailApi, defaultPreferences, accountAccessor,
                readExternalStoragePermission,entityConverter);
    }
}
