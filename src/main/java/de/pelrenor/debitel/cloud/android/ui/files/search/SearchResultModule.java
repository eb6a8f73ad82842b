/*
 * Dagger module that binds FileListViewModel to a SearchResultViewModel tied to one search query.
 * The query is fixed when the module is constructed, so a different search needs a new module
 * instance.
 */
package de.pelrenor.debitel.cloud.android.ui.files.search;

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
public class SearchResultModule {

    /**
     * Query string handed to every view model this module creates; it is not checked for null or
     * empty.
     */
    private final String searchQuery;

    public SearchResultModule(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Provides
    public FileListViewModel provideViewModel(MailApi mailApi, ErrorResolver errorResolver, Scheduler observeScheduler,
                                       CloudDatabase database, CloudPreferences cloudPreferences,
                                       EntityConverter<FileMetadata, File> entityConverter, FileResources fileResources, BehaviorRelay<Boolean> internetAvailableRelay) {
        // Unscoped, so each request builds a fresh SearchResultViewModel carrying the stored query
        // plus the graph's dependencies, passed through unchanged.
        return new SearchResultViewModel(searchQuery, mailApi, errorResolver, observeScheduler, database, cloudPreferences, entityConverter, fileResources,internetAvailableRelay);
    }
}
