/*
 * Common base for file view models. It sends move, delete, rename and share-permission requests
 * through MailApi and mirrors the results into the local database inside ORMLite transactions.
 * Quota figures from response metadata are written into preferences. Each request starts only if
 * runningFileEventRequest is empty and returns false otherwise. That field holds the single
 * in-flight subscription and is reset on completion or error. Results go to caller-supplied
 * consumers on observeScheduler. When offline, deleting ids that Utils.isUploading accepts touches
 * only the local database. dispose cancels whatever request is still running.
 */
package de.pelrenor.debitel.cloud.android.ui.files;

import com.google.common.base.Optional;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.DeleterReport;
import de.elnonix.mailapi.entities.FileIds;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.MetaPackage;
import de.elnonix.mailapi.entities.MoveFiles;
import de.elnonix.mailapi.entities.MoverReport;
import de.elnonix.mailapi.entities.RenameFile;
import de.elnonix.mailapi.entities.ResponseMetadata;
import de.elnonix.mailapi.entities.SharePermissions;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Quota;
import de.pelrenor.debitel.cloud.android.ui.CloudViewModel;
import de.pelrenor.debitel.cloud.android.ui.EventHandler;
import de.pelrenor.debitel.cloud.android.utils.Arrays;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseFileViewModel<EH extends EventHandler> extends CloudViewModel<EH>
        implements Disposable {

    protected final MailApi mailApi;
    protected final Scheduler observeScheduler;
    protected final FileResources fileResources;
    protected final CloudDatabase database;
    protected final EntityConverter<FileMetadata, File> entityConverter;

    /**
     * Absent means idle. It is set when a request subscribes and reset in its error and completion
     * callbacks and in dispose. The success consumer does not reset it; completion does.
     */
    protected Optional<Disposable> runningFileEventRequest;

    /**
     * This class's own disposed flag, independent of the superclass state.
     */
    private boolean isDisposed;

    public BaseFileViewModel(MailApi mailApi,
                             ErrorResolver errorResolver,
                             Scheduler observeScheduler,
                             CloudDatabase database,
                             CloudPreferences preferences,
                             EntityConverter<FileMetadata, File> entityConverter,
                             FileResources fileResources,
                             BehaviorRelay<Boolean> internetAvailableRelay) {
        super(preferences, errorResolver, fileResources, internetAvailableRelay);
        this.runningFileEventRequest = Optional.absent();
        this.mailApi = mailApi;
        this.observeScheduler = observeScheduler;
        this.database = database;
        this.entityConverter = entityConverter;
        this.fileResources = fileResources;
    }

    /**
     * @param idMovedFiles       List of all file ids which will be moved.
     * @param dstFolderId        Id of the destination folder.
     * @param currentFolderId    Id of the current folder.
     * @param onMoveFilesSuccess Will be called on success.
     */
    protected boolean moveFiles(List<Long> idMovedFiles,
                                long dstFolderId,
                                long currentFolderId,
                                Consumer<MoverReport> onMoveFilesSuccess) {
        // When offline, shows the offline message and returns false without starting anything or
        // changing runningFileEventRequest.
        if (internetAvailableRelay.getValue()) {
            return moveFilesRemote(
                    idMovedFiles,
                    dstFolderId,
                    currentFolderId,
                    onMoveFilesSuccess
            );
        } else {
            showError(fileResources.getOffline());
            return false;
        }
    }

    /**
     * After the server moves the files, switchMap fetches metadata for both the destination and
     * the current folder and upserts it. The move report then replaces that list in the stream,
     * and the files the report lists as moved are upserted as well. Each response carrying
     * metadata updates the stored quota.
     */
    private boolean moveFilesRemote(List<Long> idMovedFiles,
                                    long dstFolderId,
                                    long currentFolderId,
                                    Consumer<MoverReport> onMoveFilesSuccess) {
        if (!runningFileEventRequest.isPresent()) {
            MoveFiles moveFiles = new MoveFiles(idMovedFiles, dstFolderId);
            runningFileEventRequest = Optional.of(mailApi
                    .moveFiles(moveFiles)
                    .switchMap(mp -> mailApi.getMultipleFiles(new FileIds(dstFolderId, currentFolderId))
                            .map(this::extractDataAndTryToUpdateQuota)
                            .map(this::updateDatabase)
                            .map(file -> mp)
                    )
                    .map(this::extractDataAndTryToUpdateQuota)
                    .map(this::updateDatabase)
                    .observeOn(observeScheduler)
                    .subscribe(onMoveFilesSuccess,
                            throwable -> {
                                showError(throwable);
                                runningFileEventRequest = Optional.absent();
                            },
                            () -> runningFileEventRequest = Optional.absent())
            );
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param idDeletedFiles       List of ids which will be deleted.
     * @param onDeleteFilesSuccess Will be called on success.
     */
    protected boolean deleteFiles(List<Long> idDeletedFiles,
                                  Consumer<DeleterReport> onDeleteFilesSuccess) {
        if (internetAvailableRelay.getValue()) {
            return deleteFilesRemote(
                    idDeletedFiles,
                    onDeleteFilesSuccess
            );
        } else {
            // When offline, files that Utils.isUploading accepts can still be removed from the
            // local database; anything else shows the offline message.
            if (Utils.isUploading(idDeletedFiles)) {
                return deleteUploadingFiles(idDeletedFiles, onDeleteFilesSuccess);
            } else {
                showError(fileResources.getOffline());
                return false;
            }
        }
    }

    /**
     * Only the ids the server reports in idsDeleted are removed locally; requested ids missing
     * from that list stay in the database.
     */
    private boolean deleteFilesRemote(List<Long> idDeletedFiles,
                                      Consumer<DeleterReport> onDeleteFilesSuccess) {
        if (!runningFileEventRequest.isPresent()) {
            FileIds fileIds = new FileIds(idDeletedFiles);
            runningFileEventRequest = Optional.of(mailApi.deleteFiles(fileIds)
                    .map(this::extractDataAndTryToUpdateQuota)
                    .map(this::updateDatabase)
                    .observeOn(observeScheduler)
                    .subscribe(
                            onDeleteFilesSuccess,
                            throwable -> {
                                showError(throwable);
                                runningFileEventRequest = Optional.absent();
                            },
                            () -> runningFileEventRequest = Optional.absent()));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Performs no server call. The database deletion runs on Schedulers.io, away from
     * observeScheduler, and its report lists every requested id as deleted and none as failed.
     */
    private boolean deleteUploadingFiles(List<Long> idDeletedFiles,
                                         Consumer<DeleterReport> onDeleteFilesSuccess) {
        if (!runningFileEventRequest.isPresent()) {
            runningFileEventRequest = Optional.of(Observable.just(idDeletedFiles)
                    .map(this::deleteFilesDatabase)
                    .subscribeOn(Schedulers.io())
                    .observeOn(observeScheduler)
                    .subscribe(
                            onDeleteFilesSuccess,
                            throwable -> {
                                showError(throwable);
                                runningFileEventRequest = Optional.absent();
                            },
                            () -> runningFileEventRequest = Optional.absent()));
            return true;
        } else {
            return false;
        }
    }

    private DeleterReport deleteFilesDatabase(List<Long> idDeletedFiles) throws Exception {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            // An empty list skips the DAO call, but a report is still returned so the consumer is
            // called.
            if (Arrays.isNotEmpty(idDeletedFiles)) {
                database.<File, Long>aquireDao(File.class).deleteIds(idDeletedFiles);
            }
            return new DeleterReport(idDeletedFiles, Collections.emptyList());
        });
    }

    /**
     * @param idRenamedFile         Id of the file to rename.
     * @param newName               New file name.
     * @param onRemoteRenameSuccess Will be called on success.
     */
    protected boolean renameRemote(long idRenamedFile,
                                   String newName,
                                   Consumer<File> onRemoteRenameSuccess) {
        // Converts the returned metadata into a File and updates the existing row (update, not
        // insert) before passing the File to the consumer.
        if (!runningFileEventRequest.isPresent()) {
            RenameFile renameFile = new RenameFile(newName);
            Observable<FileMetadata> observable = mailApi.renameFile(idRenamedFile, renameFile)
                    .map(this::extractDataAndTryToUpdateQuota);
            runningFileEventRequest = Optional.of(observable
                    .map(entityConverter::convert)
                    .map(this::updateDatabase)
                    .observeOn(observeScheduler)
                    .subscribe(onRemoteRenameSuccess,
                            throwable -> {
                                showError(throwable);
                                runningFileEventRequest = Optional.absent();
                            },
                            () -> runningFileEventRequest = Optional.absent()));
            return true;
        } else {
            return false;
        }
    }

    /**
     * StringUtils.length treats null as 0, so null and "" are both "too short". With a limit of N,
     * a name of N characters passes and one of N + 1 is rejected as too long. Each failure shows
     * its message and returns false.
     */
    protected boolean isNameValid(String name) {
        int length = StringUtils.length(name);
        if (length == 0) {
            showError(fileResources.getInputTooShort());
            return false;
        }
        if (length > fileResources.getMaxFilenameLength()) {
            showError(fileResources.getInputTooLong());
            return false;
        }
        return true;
    }

    /**
     * Sends the same request as checkPublicSharePermissionForFile; the consumer decides how to
     * read the returned permissions.
     */
    protected boolean checkPrivateSharePermissionForFile(long idFile, Consumer<SharePermissions> consumer) {
        return ensureInternetConnection(() -> checkSharePermissionForFileRemote(idFile, consumer));
    }

    protected boolean checkPublicSharePermissionForFile(long idFile, Consumer<SharePermissions> consumer) {
        return ensureInternetConnection(() -> checkSharePermissionForFileRemote(idFile, consumer));
    }

    /**
     * The consumer receives the SharePermissions data; the stored quota is updated if the response
     * carries metadata.
     */
    private boolean checkSharePermissionForFileRemote(long idFile, Consumer<SharePermissions> consumer) {
        if (!runningFileEventRequest.isPresent()) {
            runningFileEventRequest = Optional.of(mailApi.getSharePermissionsForFileId(idFile)
                    .map(this::extractDataAndTryToUpdateQuota)
                    .observeOn(observeScheduler)
                    .subscribe(
                            consumer,
                            throwable -> {
                                showError(throwable);
                                runningFileEventRequest = Optional.absent();
                            },
                            () -> runningFileEventRequest = Optional.absent()
                    )
            );

            return true;
        }
        return false;
    }

    /**
     * A null file skips the DAO and comes back as null; an existing row is left unchanged by
     * createIfNotExists.
     */
    protected File insertIntoDatabase(File file) throws Exception {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            if (file != null) {
                database.aquireDao(File.class).createIfNotExists(file);
            }
            return file;
        });
    }

    /**
     * Updates only a row that already exists; a null file passes through untouched.
     */
    protected File updateDatabase(File file) throws Exception {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            if (file != null) {
                database.aquireDao(File.class).update(file);
            }
            return file;
        });
    }

    /**
     * This overload is picked for the delete chain's DeleterReport by the method reference's type.
     */
    private DeleterReport updateDatabase(DeleterReport report) throws Exception {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            if (Arrays.isNotEmpty(report.idsDeleted)) {
                database.<File, Long>aquireDao(File.class).deleteIds(report.idsDeleted);
            }
            return report;
        });
    }

    /**
     * Each moved file is converted and upserted inside one transaction, so the rows are written
     * together.
     */
    private MoverReport updateDatabase(MoverReport report) throws Exception {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            Dao files = database.aquireDao(File.class);
            for (FileMetadata fileMetadata : report.filesMoved) {
                files.createOrUpdate(entityConverter.convert(fileMetadata));
            }
            return report;
        });
    }

    /**
     * Used for the folder metadata fetched after a move; each entry is converted and upserted.
     */
    private List<FileMetadata> updateDatabase(List<FileMetadata> metadataList) throws Exception {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            Dao files = database.aquireDao(File.class);
            for (FileMetadata fileMetadata : metadataList) {
                files.createOrUpdate(entityConverter.convert(fileMetadata));
            }
            return metadataList;
        });
    }

    /**
     * Copies filesQuota bytesUsed into used and bytesTotal into deposit. Without metadata the
     * stored quota is left as it is. The data is returned in both cases.
     */
    @Override
    protected <T> T extractDataAndTryToUpdateQuota(MetaPackage<T> metaPackage) {
        if (metaPackage.metadata.isPresent()) {
            ResponseMetadata responseMetadata = metaPackage.metadata.get();
            Quota quota = new Quota();
            quota.used = responseMetadata.filesQuota.bytesUsed;
            quota.deposit = responseMetadata.filesQuota.bytesTotal;
            preferences.setQuota(quota);
        }
        return metaPackage.data;
    }

    @Override
    public void dispose() {
        super.dispose();
        // super.dispose runs on every call, but the flag limits cancelling the request and
        // clearing the field to the first call.
        if (!isDisposed) {
            if (runningFileEventRequest.isPresent()) {
                Disposable disposable = runningFileEventRequest.get();
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
                runningFileEventRequest = Optional.absent();
            }
            isDisposed = true;
        }
    }

    @Override
    public boolean isDisposed() {
        return isDisposed;
    }
}
