/*
 * Dagger module that carries one integer file type, fixed at construction, and supplies a
 * FileListViewModel built as a FileTypeViewModel for that type. All other constructor arguments
 * come from the dependency graph. Only the type comes from the module instance, so lists of
 * different types each need their own module object.
 */
package de.pelrenor.debitel.cloud.android.ui.files.type;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.Provides;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.files.FileListViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;

import io.reactivex.Scheduler;

@dagger.Module
public class FileTypeModule {

    /**
     * Passed unchanged to every view model this module creates, where it is matched against the
     * File type constants.
     */
    private final int fileType;

    public FileTypeModule(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Creates a new view model on every call. Any reuse depends on how the caller wraps this
     * provider.
     */
    @Provides
    public FileListViewModel provideViewModel(MailApi mailApi,
                                       ErrorResolver errorResolver,
                                       Scheduler observeScheduler,
                                       CloudDatabase cloudDatabase,
                                       CloudPreferences cloudPreferences,
                                       EntityConverter<FileMetadata, File> fileConverter,
                                       FileResources fileResources,
                                       BehaviorRelay<Boolean> internetAvailableRelay) {
        return new FileTypeViewModel(fileType, mailApi, errorResolver, observeScheduler, cloudDatabase, cloudPreferences, fileConverter, fileResources, internetAvailableRelay);
    }

}
