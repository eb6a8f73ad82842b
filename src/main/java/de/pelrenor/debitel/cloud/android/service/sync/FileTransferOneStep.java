/*
 * Base for plan steps that transfer a single file identified by its id. doStep loads the File and
 * FileTransfer rows and checks for cancellation before and after the lookup. It then enters the
 * file's critical area, passing itself as release callback, and calls the subclass doStep. Any
 * exception from the subclass is turned by the ErrorResolver into a FAILED transfer with a
 * user-facing message. The CompositeDisposable serves as the cancellation signal: cancelStep and
 * requestRelease both dispose it.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncStats;
import android.util.Pair;

import com.j256.ormlite.dao.Dao;

import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.concurrent.CriticalArea;
import de.pelrenor.debitel.cloud.android.concurrent.IReleaseCallback;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.utils.FilesAndTransfers;

import io.reactivex.disposables.CompositeDisposable;

import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class FileTransferOneStep implements IReleaseCallback, PlanStep {

    protected final static Logger LOG = LoggerFactory.getLogger("step_transfer_one");
    private final ErrorResolver errorResolver;
    protected final long fileId;
    protected final Context context;
    /**
     * Subclasses add their observers here. Once it is disposed, doStep refuses to run.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    protected final CloudDatabase database;
    protected final ContentResolver contentResolver;

    public FileTransferOneStep(long fileId,
                               Context context,
                               CloudDatabase database,
                               ContentResolver contentResolver,
                               ErrorResolver errorResolver) {
        this.fileId = fileId;
        this.context = context;
        this.database = database;
        this.contentResolver = contentResolver;
        this.errorResolver = errorResolver;
    }

    @Override
    public void doStep(SyncStats syncResult) throws PlanException {

        if (disposables.isDisposed()) {
            LOG.info("Step is cancelled.");
            return;
        }

        // Both values are null when the file row is missing or a database error occurs. The
        // transfer alone can also be null.
        Pair<File, FileTransfer> data = getFileAndFileTransfer(fileId);
        File file = data.first;
        FileTransfer fileTransfer = data.second;
        if (file == null || fileTransfer == null) {
            LOG.info("Missing file and/or file transfer.");
            return;
        }
        // Checked again, since the step may have been cancelled during the database lookup.
        if (disposables.isDisposed()) {
            LOG.info("Step is cancelled.");
            return;
        }

        try {
            // Passing this as IReleaseCallback lets the critical area ask the step to let go,
            // which disposes its subscriptions.
            if (CriticalArea.enter(fileId, this, false)) {
                doStep(syncResult, file, fileTransfer);
            } else {
                LOG.error("Unable to enter critical area {}", fileId);
            }
        } catch (Exception e) {
            LOG.error("Exception while transferring file.", e);
            // The error is mapped to a user-friendly message and stored on the transfer row.
            // Observers of the transfer are notified.
            de.elnonix.mailapi.error.Error error = errorResolver.createError(e);
            fileTransfer.transferStatus = FileTransfer.TransferStatus.FAILED;
            fileTransfer.progressOrFailReason = error.getUserFriendlyMessage();
            FilesAndTransfers.updateFileTransferAndNotify(fileTransfer, database, contentResolver);
        } finally {
            CriticalArea.leave(fileId);
        }
    }

    @Override
    public void cancelStep() {
        requestRelease();
    }

    @Override
    public boolean requestRelease() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        return true;
    }

    /**
     * When the file row no longer exists, its orphaned transfer row is deleted. Database errors
     * are logged and treated like missing rows.
     */
    protected Pair<File, FileTransfer> getFileAndFileTransfer(long fileId) {
        try {
            Dao<File, Long> fileDao = database.aquireDao(File.class);
            Dao<FileTransfer, Long> transferDao = database.aquireDao(FileTransfer.class);

            File file = fileDao.queryForId(fileId);
            if (file != null) {
                return Pair.create(file, transferDao.queryForId(fileId));
            } else {
                // file was deleted meanwhile
                transferDao.deleteById(fileId);
            }
        } catch (SQLException e) {
            LOG.error(e.getClass().getSimpleName(), e);
        }
        return Pair.create(null, null);
    }

    /**
     * Runs inside the file's critical area. Any exception it throws marks the transfer FAILED with
     * the resolved message.
     */
    protected abstract void doStep(SyncStats syncStats, File file, FileTransfer fileTransfer)
            throws Exception;

    @Override
    public boolean isWaiting() {
        return false;
    }

}
