/*
 * Dagger module that binds the general FileListViewModel type to a FavoritesViewModel, so code
 * asking for a FileListViewModel gets the favorites behaviour without naming the subclass.
 */
package de.pelrenor.debitel.cloud.android.ui.files.favorites;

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
public class FavoritesModule {

    @Provides
    public FileListViewModel provideViewModel(MailApi mailApi, ErrorResolver errorResolver, Scheduler ioScheduler, Scheduler observeScheduler,
                                              CloudDatabase database, CloudPreferences preferences, EntityConverter<FileMetadata, File> converter,
                                              FileResources fileResources, BehaviorRelay<Boolean> internetConnectionStateRelay) {
        // Arguments are forwarded in constructor order; FavoritesViewModel keeps ioScheduler for
        // its own database query and passes observeScheduler and the rest on to its superclass.
        return new FavoritesViewModel(mailApi, errorResolver, ioScheduler, observeScheduler, database, preferences, converter, fileResources, internetConnectionStateRelay);
    }
}
