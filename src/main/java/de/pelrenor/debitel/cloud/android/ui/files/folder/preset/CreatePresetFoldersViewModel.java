/*
 * Creates the chosen preset folders on the server and caches the results in the local database.
 * createFoldersRemote lists the existing remote entries and drops selected names that already
 * exist as folders. It then creates each remaining folder, converts the responses to File entities
 * and writes them in one transaction. The CompositeDisposable doubles as a busy flag: it is
 * non-empty while a request runs and is cleared on success or error.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder.preset;

import com.j256.ormlite.misc.TransactionManager;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.CreateFolder;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.FileQueryParameters;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.BaseResources;
import de.pelrenor.debitel.cloud.android.ui.CloudViewModel;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CreatePresetFoldersViewModel extends CloudViewModel<CreatePresetFoldersEventHandler> {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MailApi api;
    private final CloudDatabase database;
    private final Scheduler observeScheduler;
    private final EntityConverter<FileMetadata, File> entityConverter;

    public CreatePresetFoldersViewModel(MailApi api, CloudDatabase database, CloudPreferences preferences, Scheduler observeScheduler, ErrorResolver errorResolver, BaseResources baseResources, BehaviorRelay<Boolean> internetAvailableRelay, EntityConverter<FileMetadata, File> entityConverter) {
        super(preferences, errorResolver, baseResources, internetAvailableRelay);
        this.api = api;
        this.database = database;
        this.observeScheduler = observeScheduler;
        this.entityConverter = entityConverter;
    }

    /**
     * Returns whatever ensureInternetConnection yields for the lambda. The folder list is handed
     * on unchanged and is later modified in place.
     */
    public boolean createFolders(List<String> folderNames) {
        return ensureInternetConnection(() -> createFoldersRemote(folderNames));
    }

    @SuppressWarnings("unchecked")
    private boolean createFoldersRemote(List<String> folderNames) {
        // Returns false without doing anything while a previous request has not finished.
        if(disposables.size() == 0) {
            disposables.add(
                    api.getFiles(new FileQueryParameters.Builder().maxFolderDepth(-2).build())
                            .map(mp -> extractDataAndTryToUpdateQuota(mp))
                            .flatMapIterable(listData -> listData)
                            .filter(data -> data.isFolder)
                            .map(data -> data.name)
                            .toList()
                            // only the selected folders that don't exist yet get created
                            .zipWith(Single.just(folderNames), (existingFolderNames, selectedFolderNames) -> {
                                // This mutates the caller's list, so the list must support
                                // removal. For example, selected [A, B] and existing [B, C] leave
                                // [A], so only A is created.
                                selectedFolderNames.removeAll(existingFolderNames);
                                return selectedFolderNames;
                            })
                            .toObservable()
                            .flatMapIterable(selectedFolderNames -> selectedFolderNames)
                            .flatMap(folderName -> api.createFolder(new CreateFolder(folderName)).map(mp -> mp.data).map(entityConverter::convert))
                            .toList()
                            .map(this::insertIntoDatabase)
                            .observeOn(observeScheduler)
                            .subscribe(
                                    repositoryEntities -> {
                                        // Clearing empties the container, so the size check lets
                                        // the next request start.
                                        disposables.clear();
                                        preferences.setCreatePresetFolderHeaderDisabled(true);
                                        invokeIfEventHandlerPresent(CreatePresetFoldersEventHandler::createPresetFoldersSuccessful);
                                    },
                                    error -> {
                                        disposables.clear();
                                        showError(error);
                                    }
                            )
            );
            return true;
        }
        return false;
    }

    /**
     * All writes happen in one transaction and are committed together. createOrUpdate replaces
     * rows for entities already stored, and a null list is returned as is.
     */
    private List<File> insertIntoDatabase(List<File> entities) throws Exception {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            if (entities != null) {
                for(final File entity : entities) {
                    database.aquireDao(File.class).createOrUpdate(entity);
                }
            }
            return entities;
        });
    }

    @Override
    public void dispose() {
        super.dispose();
        // This runs after the base class is disposed. isDisposed reads this class's own container,
        // not base state.
        if (!isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
