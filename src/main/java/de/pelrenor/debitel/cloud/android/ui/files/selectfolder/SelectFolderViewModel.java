/*
 * View model for the folder-picker screen that moves selected files out of one fixed source
 * folder. moveFiles hands the work to the inherited move routine and turns its result into either
 * an error or a success callback. Both reach the screen only while a SelectFolderEventHandler is
 * attached through attachEventHandler, and both are dropped after detachEventHandler.
 */
package de.pelrenor.debitel.cloud.android.ui.files.selectfolder;

import com.google.common.base.Optional;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.files.BaseFileViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;
import de.pelrenor.debitel.cloud.android.utils.Arrays;

import io.reactivex.Scheduler;

import java.util.List;

public class SelectFolderViewModel extends BaseFileViewModel<SelectFolderEventHandler> {
    /**
     * Folder the files currently live in. It is given once at construction and used as the source
     * for every move.
     */
    final private long sourceFolderId;
    private Optional<SelectFolderEventHandler> eventHandler = Optional.absent();

    public SelectFolderViewModel(long folderId,
                                 MailApi mailApi,
                                 ErrorResolver errorResolver,
                                 Scheduler observeOnScheduler,
                                 CloudDatabase cloudDatabase,
                                 CloudPreferences cloudPreferences,
                                 EntityConverter<FileMetadata, File> entityConverter,
                                 FileResources fileResources,
                                 BehaviorRelay<Boolean> internetAvailableRelay) {
        super(mailApi,
                errorResolver,
                observeOnScheduler,
                cloudDatabase,
                cloudPreferences,
                entityConverter,
                fileResources,
                internetAvailableRelay);
        sourceFolderId = folderId;
    }

    /**
     * Returns the inherited moveFiles result unchanged. In the callback, any id in fileIdsNotMoved
     * turns the whole move into an error: with 3 files selected and 1 not moved, the screen gets
     * the move-incomplete message and no success event. Otherwise the reported count is
     * selectedFileIds.size(), the number requested, not a count read from the result.
     */
    public boolean moveFiles(List<Long> selectedFileIds, long destFolderId) {
        return moveFiles(selectedFileIds, destFolderId, sourceFolderId, resultFiles -> {
            if (Arrays.isNotEmpty(resultFiles.fileIdsNotMoved)) {
                showError(fileResources.getMoveIncomplete());
                return;
            }
            if (eventHandler.isPresent()) {
                eventHandler.get().fileMoveSuccessful(selectedFileIds.size());
            }
        });
    }

    @Override
    protected void showError(String errorMessage) {
        // Errors that arrive while no handler is attached are discarded, not queued.
        if (eventHandler.isPresent()) {
            eventHandler.get().onError(errorMessage);
        }
    }

    @Override
    public void attachEventHandler(SelectFolderEventHandler handler) {
        // A null handler leaves the view model detached, the same as detachEventHandler.
        eventHandler = Optional.fromNullable(handler);
    }

    @Override
    public void detachEventHandler() {
        eventHandler = Optional.absent();
    }
}
