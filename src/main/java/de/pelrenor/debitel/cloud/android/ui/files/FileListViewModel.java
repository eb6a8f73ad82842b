/*
 * Base view model for screens that list files. Subclasses supply the remote fetch and the database
 * update. fetchFiles chains them: it fetches the list, writes it in one transaction, and reports
 * success to the attached FileListEventHandler on observeScheduler. At most one list fetch runs at
 * a time, tracked in runningFileListRequest. Folder creation shares the base class's
 * runningFileEventRequest. The geo-search hint schedule is kept as a millisecond timestamp in
 * preferences, and dispose cancels a pending fetch and detaches the handler only once.
 */
package de.pelrenor.debitel.cloud.android.ui.files;

import com.google.common.base.Optional;
import com.j256.ormlite.misc.TransactionManager;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.utils.Arrays;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class FileListViewModel extends BaseFileViewModel<FileListEventHandler> {

    /**
     * Set by the first dispose call, so later calls skip the teardown; isDisposed() reports it.
     */
    private boolean isDisposed;
    /**
     * Subscription of the list fetch in flight; absent means none is running. It is cleared on
     * error, on completion and by dispose, but not when a list is delivered.
     */
    private Optional<Disposable> runningFileListRequest = Optional.absent();

    public FileListViewModel(MailApi mailApi,
                             ErrorResolver errorResolver,
                             Scheduler observeScheduler,
                             CloudDatabase database,
                             CloudPreferences preferences,
                             EntityConverter<FileMetadata, File> entityConverter,
                             FileResources fileResources,
                             BehaviorRelay<Boolean> internetAvailableRelay) {
        super(mailApi, errorResolver, observeScheduler, database, preferences, entityConverter, fileResources, internetAvailableRelay);
    }

    /**
     * Returns true when a new fetch was started and false when one is already running; the second
     * call is dropped, not queued. updateDatabase runs in map before observeOn, so the database
     * write happens on the emitting thread and only the success callback runs on observeScheduler.
     */
    public boolean fetchFiles() {
        if (!runningFileListRequest.isPresent()) {
            runningFileListRequest = Optional.of(fetchFilesRemote(mailApi)
                    .map(this::updateDatabase)
                    .observeOn(observeScheduler)
                    .subscribe(
                            list -> invokeIfEventHandlerPresent(FileListEventHandler::fileListFetchSuccessful),
                            throwable -> {
                                showError(throwable);
                                // Clearing the field here lets a later fetchFiles call start a
                                // fresh request after a failure.
                                runningFileListRequest = Optional.absent();
                            },
                            () -> runningFileListRequest = Optional.absent()));
            return true;
        }
        return false;
    }

    /**
     * Returns false for an invalid name without contacting the server; otherwise the result of
     * renameRemote, run through ensureInternetConnection.
     */
    public boolean rename(long fileId, String newName) {
        return ensureInternetConnection(() -> {
            if (isNameValid(newName)) {
                return renameRemote(fileId, newName, file -> invokeIfEventHandlerPresent(handler -> handler.renameSuccessful(file)));
            }
            return false;
        });
    }

    /**
     * Success needs an empty idsNotDeleted. For example, deleting ids 1, 2 and 3 with 3 left
     * undeleted shows the single delete-incomplete error and no success. A full delete passes the
     * count of deleted ids to the handler.
     */
    public boolean deleteFiles(final List<Long> idList) {
        return deleteFiles(idList, report -> {
            if (Arrays.isNotEmpty(report.idsNotDeleted)) {
                showError(fileResources.getDeleteIncomplete());
            } else {
                invokeIfEventHandlerPresent(handler -> handler.fileDeleteSuccessful(report.idsDeleted.size()));
            }
        });
    }

    /**
     * A refusal is sent to the handler's onError with the resource message rather than through
     * showError.
     */
    public boolean checkPrivateSharePermissionForFile(long id) {
        return checkPrivateSharePermissionForFile(id, sharePermissions -> {
            if (sharePermissions.canBeSharedPrivately) {
                invokeIfEventHandlerPresent(FileListEventHandler::fileMayBePrivatelyShared);
            } else {
                invokeIfEventHandlerPresent(handler -> handler.onError(fileResources.getFileCanNotBeSharedPrivately()));
            }
        });
    }

    public boolean checkPublicSharePermissionForFile(long id) {
        return checkPublicSharePermissionForFile(id, sharePermissions -> {
            if (sharePermissions.canBeSharedPublicly) {
                invokeIfEventHandlerPresent(FileListEventHandler::fileMayBePubliclyShared);
            } else {
                invokeIfEventHandlerPresent(handler -> handler.onError(fileResources.getFileCanNotBeSharedPublicly()));
            }
        });
    }

    /**
     * The preference holds the earliest time in milliseconds at which the hint may show. An unset
     * value defaults to Long.MIN_VALUE, so the hint shows. Long.MAX_VALUE is never passed by the
     * clock, so it never shows.
     */
    public boolean shouldShowGeoSearchHint() {
        return preferences.getLong("de.pelrenor.debitel.cloud.android.content.preferences.SHOW_GEOSEARCH_HINT", Long.MIN_VALUE) < System.currentTimeMillis();
    }

    public void setShouldNeverShowGeoSearchHint() {
        preferences.putLong("de.pelrenor.debitel.cloud.android.content.preferences.SHOW_GEOSEARCH_HINT", Long.MAX_VALUE);
    }

    /**
     * For example, at a current time of 1,000,000 ms this stores 1,000,000 + 1,209,600,000 =
     * 1,210,600,000, and the hint stays hidden until the clock passes it.
     */
    public void setShouldShowGeoSearchInTwoWeeks() {
        long inTwoWeeks = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(14);
        preferences.putLong("de.pelrenor.debitel.cloud.android.content.preferences.SHOW_GEOSEARCH_HINT", inTwoWeeks);
    }

    /**
     * Runs the subclass's updateDatabase inside one transaction on the database's connection
     * source, so the list's writes commit or roll back together. A thrown exception becomes an
     * error in the fetch chain and reaches showError.
     */
    private List<File> updateDatabase(final List<File> files) throws Exception {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> updateDatabase(database, files));
    }

    /**
     * Calls super first, then tears down at most once. Disposing the fetch subscription stops its
     * callbacks, so none arrive after the handler is detached.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (!isDisposed) {
            if (runningFileListRequest.isPresent()) {
                Disposable disposable = runningFileListRequest.get();
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
                runningFileListRequest = Optional.absent();
            }
            detachEventHandler();
            isDisposed = true;
        }
    }

    @Override
    public boolean isDisposed() {
        return isDisposed;
    }

    /**
     * When offline it shows the offline message and returns false. When online, an invalid name
     * returns false, and a valid name returns whether the request could be started.
     */
    public boolean createFolder(final String name) {
        if (internetAvailableRelay.getValue()) {
            if (isNameValid(name)) {
                return createFolderRemote(name, file -> invokeIfEventHandlerPresent(handler -> handler.folderCreationSuccessful(file)));
            }
            return false;
        }
        showError(fileResources.getOffline());
        return false;
    }

    /**
     * Uses runningFileEventRequest, so it returns false while another file event request is
     * running. The created metadata is converted, inserted into the database, then delivered to
     * result on observeScheduler.
     */
    private boolean createFolderRemote(final String name, final Consumer<File> result) {
        if (!runningFileEventRequest.isPresent()) {
            runningFileEventRequest = Optional.of(createFolderRemote(mailApi, name)
                    .map(entityConverter::convert)
                    .map(this::insertIntoDatabase)
                    .observeOn(observeScheduler)
                    .subscribe(result, throwable -> {
                        showError(throwable);
                        runningFileEventRequest = Optional.absent();
                    }, () -> runningFileEventRequest = Optional.absent()));
            return true;
        }
        return false;
    }

    /**
     * The default emits nothing and completes at once, so result is never called and
     * runningFileEventRequest is cleared by the completion callback.
     */
    protected Observable<FileMetadata> createFolderRemote(MailApi mailApi, String name) {
        return Observable.empty();
    }

    /**
     * Each list it emits passes through the transactional updateDatabase before the handler is
     * told.
     */
    protected abstract Observable<List<File>> fetchFilesRemote(MailApi mailApi);

    /**
     * Runs inside the transaction opened above; the list it returns is what the success callback
     * receives.
     */
    protected abstract List<File> updateDatabase(CloudDatabase database, List<File> list) throws Exception;
}
