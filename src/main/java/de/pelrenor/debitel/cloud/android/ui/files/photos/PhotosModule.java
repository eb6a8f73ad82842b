/*
 * Dagger module that binds the generic FileListViewModel to a PhotosViewModel. Code that asks for
 * the list view model therefore gets the photo-specific fetch and storage behaviour. All eight
 * dependencies come from the graph and are passed on unchanged.
 */
package de.pelrenor.debitel.cloud.android.ui.files.photos;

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
import de.pelrenor.debitel.cloud.android.ui.files.FileListViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;

import io.reactivex.Scheduler;

@Module
public class PhotosModule {

    /**
     * Unscoped provider, so each request builds a new PhotosViewModel rather than reusing an
     * earlier one.
     */
    @Provides
    public FileListViewModel provideViewModel(MailApi mailApi, ErrorResolver errorResolver, Scheduler observeScheduler,
                                           CloudDatabase database, CloudPreferences cloudPreferences,
                                           EntityConverter<FileMetadata, File> entityConverter, FileResources fileResources, BehaviorRelay<Boolean> internetAvailableRelay) {
        return new PhotosViewModel(mailApi, errorResolver, observeScheduler, database, cloudPreferences, entityConverter, fileResources, internetAvailableRelay);
    }
}
