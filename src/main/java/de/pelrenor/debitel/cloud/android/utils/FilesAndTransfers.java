/*
 * Decides whether a file needs a download and builds pending or successful transfer records for
 * downloads and uploads. init must run before any record is built, because the subtitle texts are
 * formatted from templates that it loads from resources into static fields. Download preparation
 * runs under a per-file CriticalArea lock, reads the stored transfer and classifies it with
 * getTransferIndicator; unless the file is up to date, it deletes the local copy and stores a new
 * pending download. A transfer update notifies observers of the transfer's content URI only when a
 * row changed.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.content.ContentResolver;
import android.content.Context;

import com.j256.ormlite.dao.Dao;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.concurrent.CriticalArea;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;

import java.sql.SQLException;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FilesAndTransfers {

    private static String successfulTextTemplate = "";
    private static String waitingForTextTemplate = "";

    private static final Logger LOG = LoggerFactory.getLogger("files_and_transfers");

    public enum TransferIndicator {
        NO_TRANSFER_PRESENT,
        INCOMPLETE_TRANSFER,
        ETAG_NOT_EQUAL,
        LOCAL_FILE_NOT_EXISTS,
        UP_TO_DATE,
    }

    public static void init(Context context) {
        successfulTextTemplate = context.getString(R.string.subtitle_x_is_successful);
        waitingForTextTemplate = context.getString(R.string.subtitle_waiting_for);
    }

    public static int prepareDownloadIfNecessary(long fileId, Dao<File, Long> fileDao, Dao<FileTransfer, Long> transferDao) throws SQLException {
        return prepareDownloadIfNecessary(fileDao.queryForId(fileId), transferDao);
    }

    /**
     * Returns 1 when a pending download was stored, and 0 when the file is up to date or the lock
     * could not be taken.
     */
    public static int prepareDownloadIfNecessary(File file, Dao<FileTransfer, Long> transferDao) throws SQLException {
        boolean critical = CriticalArea.hasEnteredAlready(file.fileId);
        // The lock is entered only if it is not held already, and the finally block leaves it only
        // in that case, so nested calls do not release a lock their outer caller holds.
        if (!critical) {
            boolean haveLock = CriticalArea.enter(file.fileId, true);

            if (!haveLock) {
                return 0;
            }
        }

        try {

            TransferIndicator downloadState = getTransferIndicator(file, transferDao.queryForId(file.fileId));

            switch (downloadState) {
                case UP_TO_DATE:
                    return 0;
                default:
                    // Any state other than up to date, a missing transfer included, drops the
                    // local copy before the new pending record is created or replaces the stored
                    // one.
                    file.deleteLocalFileIfExists();
                    transferDao.createOrUpdate(createDownload(file));
                    return 1;
            }
        } finally {
            if (!critical) {
                CriticalArea.leave(file.fileId);
            }
        }
    }

    public static void updateFileTransferAndNotify(FileTransfer transfer, CloudDatabase cloudDatabase, ContentResolver contentResolver) {
        try {
            // A failure to get the DAO is logged and the update is skipped.
            Dao<FileTransfer, Long> dao = cloudDatabase.aquireDao(FileTransfer.class);
            updateFileTransferAndNotify(transfer, dao, contentResolver);
        } catch (SQLException exception) {
            LOG.error(exception.getClass().getSimpleName(), exception);
        }
    }

    public static void updateFileTransferAndNotify(FileTransfer transfer, Dao<FileTransfer, Long> transferDao, ContentResolver contentResolver) {
        try {
            // Observers are notified only when the update changed at least one row; SQL errors are
            // logged, not thrown.
            if (transferDao.update(transfer) > 0) {
                contentResolver.notifyChange(ContentUris.withAppendedId(ContentUris.contentUri(FileTransfer.class), transfer.fileId), null, false);
            }
        } catch (SQLException exception) {
            LOG.error(exception.getClass().getSimpleName(), exception);
        }
    }

    public static TransferIndicator getTransferIndicator(File file, FileTransfer fileTransfer) {
        // The checks run in this order and the first failure wins: a failed transfer whose etag
        // also differs reports INCOMPLETE_TRANSFER, not ETAG_NOT_EQUAL.
        if (fileTransfer == null) {
            return TransferIndicator.NO_TRANSFER_PRESENT;
        }

        if (!fileTransfer.isDownloadSuccess()) {
            return TransferIndicator.INCOMPLETE_TRANSFER;
        }

        if (!StringUtils.equals(file.etag, fileTransfer.etag)) {
            return TransferIndicator.ETAG_NOT_EQUAL;
        }

        if (!file.hasLocalFile()) {
            return TransferIndicator.LOCAL_FILE_NOT_EXISTS;
        }

        return TransferIndicator.UP_TO_DATE;
    }

    public static FileTransfer successfulDownload(File file) {
        LOG.info("creating successful download for file {}", file.displayName);

        FileTransfer transfer = new FileTransfer();
        transfer.fileId = file.fileId;
        transfer.transferId = 0;
        transfer.transferType = FileTransfer.TransferType.DOWNLOAD;
        transfer.transferStatus = FileTransfer.TransferStatus.SUCCESSFUL;
        // Copying the file's etag lets getTransferIndicator treat this record as matching the file
        // while the local copy exists.
        transfer.etag = file.etag;
        transfer.progressOrFailReason = String.format(Locale.ENGLISH, successfulTextTemplate, transfer.transferType.getDisplayName());

        return transfer;
    }

    public static FileTransfer createDownload(File file) {
        LOG.info("creating new download object for file {}", file.displayName);

        FileTransfer fileTransfer = new FileTransfer();
        fileTransfer.fileId = file.fileId;
        fileTransfer.transferType = FileTransfer.TransferType.DOWNLOAD;
        fileTransfer.transferStatus = FileTransfer.TransferStatus.PENDING;
        // The template is filled with the transfer type's display name, using the English locale
        // for formatting.
        fileTransfer.progressOrFailReason = String.format(Locale.ENGLISH, waitingForTextTemplate, fileTransfer.transferType.getDisplayName());
        fileTransfer.expectedSize = file.size;

        return fileTransfer;
    }

    public static FileTransfer createUpload(File file) {
        LOG.info("creating new upload object for file {}", file.displayName);

        FileTransfer fileTransfer = new FileTransfer();
        fileTransfer.fileId = file.fileId;
        fileTransfer.transferType = FileTransfer.TransferType.UPLOAD;
        fileTransfer.transferStatus = FileTransfer.TransferStatus.PENDING;
        fileTransfer.progressOrFailReason = String.format(Locale.ENGLISH, waitingForTextTemplate, fileTransfer.transferType.getDisplayName());
        fileTransfer.expectedSize = file.size;

        return fileTransfer;
    }
}
