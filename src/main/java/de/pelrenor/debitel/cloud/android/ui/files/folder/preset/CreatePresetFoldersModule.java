/*
 * Dagger module that builds the view model for creating preset folders from injected dependencies.
 * Each call of provideViewModel constructs a fresh CreatePresetFoldersViewModel and passes every
 * argument straight to its constructor in the same order.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder.preset;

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
import de.pelrenor.debitel.cloud.android.ui.BaseResources;

import io.reactivex.Scheduler;

@Module
public class CreatePresetFoldersModule {

    /**
     * No scoping annotation is present, so every request yields a new instance. The preferences,
     * error resolver, resources and connectivity relay go on to the CloudViewModel base class.
     */
    @Provides
    public CreatePresetFoldersViewModel provideViewModel(MailApi api, CloudDatabase database, CloudPreferences preferences, Scheduler observeScheduler, ErrorResolver errorResolver, BaseResources baseResources, BehaviorRelay<Boolean> internetAvailableRelay, EntityConverter<FileMetadata, File> entityConverter) {
        return new CreatePresetFoldersViewModel(api, database, preferences, observeScheduler, errorResolver, baseResources, internetAvailableRelay, entityConverter);
    }
}
