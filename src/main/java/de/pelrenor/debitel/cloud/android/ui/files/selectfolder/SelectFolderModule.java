/*
 * Dagger module that builds the view models for the folder-selection screen. It is constructed
 * with the id of the folder whose files are being moved and hands that id to each
 * SelectFolderViewModel it provides; every other dependency comes from the graph. Neither provider
 * method carries a scope annotation, so each request builds a new view model.
 */
package de.pelrenor.debitel.cloud.android.ui.files.selectfolder;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.Provides;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.customer.CustomerViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;

import io.reactivex.Scheduler;

@dagger.Module
public class SelectFolderModule {
    /**
     * Source folder of the move. It is fixed per module instance, so a different source folder
     * needs a new module and component.
     */
    private final long sourceFolderId;

    public SelectFolderModule(long sourceFolderId) {
        this.sourceFolderId = sourceFolderId;
    }

    /**
     * This is the only place sourceFolderId enters the view model; the remaining arguments are
     * passed through in the constructor's order.
     */
    @Provides
    SelectFolderViewModel provideViewModel(MailApi mailApi,
                                           ErrorResolver errorResolver,
                                           Scheduler observeOnScheduler,
                                           CloudDatabase cloudDatabase,
                                           CloudPreferences cloudPreferences,
                                           EntityConverter<FileMetadata, File> entityConverter,
                                           FileResources fileResources,
                                           BehaviorRelay<Boolean> internetAvailableRelay) {
        return new SelectFolderViewModel(sourceFolderId,
                mailApi,
                errorResolver,
                observeOnScheduler,
                cloudDatabase,
                cloudPreferences,
                entityConverter,
                fileResources,
                internetAvailableRelay);
    }

    /**
     * Builds a CustomerViewModel from the shared dependencies and needs no folder id, database or
     * entity converter. Note that this constructor takes the preferences before the error
     * resolver, unlike SelectFolderViewModel.
     */
    @Provides
    CustomerViewModel provideCustomerViewModel(MailApi mailApi,
                                               ErrorResolver errorResolver,
                                               Scheduler observeOnScheduler,
                                               CloudPreferences cloudPreferences,
                                               FileResources fileResources,
                                               BehaviorRelay<Boolean> internetAvailableRelay) {
        return new CustomerViewModel(mailApi,
                cloudPreferences,
                errorResolver,
                observeOnScheduler,
                fileResources,
                internetAvailableRelay);
    }
}
