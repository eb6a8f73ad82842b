/*
 * Dagger module that binds one file id, given at construction, and builds the FileViewModel for
 * that file from dependencies that the graph supplies. Because provideViewModel has no scope
 * annotation, each request for a FileViewModel creates a new one.
 */
package de.pelrenor.debitel.cloud.android.ui.files.image;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;
import de.pelrenor.debitel.cloud.android.ui.files.FileViewModel;

import io.reactivex.Scheduler;

@Module
public class ImageModule {
    /**
     * Id of the file whose view model is built; it is fixed for the lifetime of this module.
     */
    private final long fileId;

    public ImageModule(long fileId) {
        this.fileId = fileId;
    }

    /**
     * Arguments pass through in the order the FileViewModel constructor expects, with fileId
     * first.
     */
    @Provides
    public FileViewModel provideViewModel(MailApi mailApi, ErrorResolver errorResolver, Scheduler scheduler, CloudDatabase database, CloudPreferences cloudPreferences, EntityConverter<FileMetadata, File> entityConverter, FileResources fileResources, BehaviorRelay<Boolean> internetAvailableRelay) {
        return new FileViewModel(fileId, mailApi, errorResolver, scheduler, database, cloudPreferences, entityConverter, fileResources, internetAvailableRelay);
    }
}
