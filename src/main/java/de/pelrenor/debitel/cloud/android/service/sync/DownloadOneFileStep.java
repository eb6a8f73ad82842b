/*
 * Downloads one file's content into its local path and records the outcome on its FileTransfer
 * row. Cancellation checks, critical-area locking and generic failure marking come from
 * FileTransferOneStep, which calls doStep here. doStep blocks on the API request and then streams
 * the body to disk. Meanwhile a progress observer on an IO thread updates the transfer row.
 * Finally, in one transaction, it marks the transfer successful and rescales image files. Both
 * observers are added to the inherited disposables, so cancelling the step stops them.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.Context;
import android.content.SyncStats;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.common.base.Optional;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.ProgressResponseBody;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.service.sync.observers.DataObserver;
import de.pelrenor.debitel.cloud.android.service.sync.observers.FileTransferProgressObserver;
import de.pelrenor.debitel.cloud.android.utils.FilesAndTransfers;
import de.pelrenor.debitel.cloud.android.utils.ImageUtils;
import de.pelrenor.debitel.cloud.android.utils.MimeType;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadOneFileStep extends FileTransferOneStep {

    private final static Logger LOG = LoggerFactory.getLogger("download_one_2.0");
    private final MailApi mailApi;

    public DownloadOneFileStep(Context context, MailApi mailApi, CloudDatabase database, ErrorResolver errorResolver, long fileId) {
        super(fileId, context, database, context.getContentResolver(), errorResolver);
        this.mailApi = mailApi;
    }

    @Override
    protected void doStep(SyncStats syncStats, File file, FileTransfer fileTransfer) throws Exception {
        Dao<FileTransfer, Long> transferDao = database.aquireDao(FileTransfer.class);
        // Parent directories must exist before the sink below opens the local file.
        file.mkdirs();
        LOG.info("Initializing download. From {} to {}.",
                file.name, file.determineDownloadDestination());

        // The observer adds itself to the step's disposables when the subscription starts, so
        // cancelStep can stop the request.
        DataObserver<ResponseBody> responseBodyObserver = new ResponseBodyObserver(this.disposables);
        // Blocks the sync thread until the request completes or errors.
        mailApi.downloadFile(fileId)
                .blockingSubscribe(responseBodyObserver);

        // An exception thrown here reaches the base doStep, which marks the transfer FAILED. An
        // empty result goes to the else branch below.
        Optional<ResponseBody> optionalResponseBody = responseBodyObserver.getOrThrow();
        if (optionalResponseBody.isPresent()) {
            java.io.File localFile = file.getLocalPathAsFile();
            ResponseBody responseBody = optionalResponseBody.get();
            try {
                FileTransferProgressObserver progressObserver = new FileTransferProgressObserver(disposables, database, fileTransfer, contentResolver);
                ProgressResponseBody progressResponseBody = new ProgressResponseBody(responseBody);
                // Progress events are emitted as the body's source is read. They are handled on
                // the IO scheduler, away from this thread.
                progressResponseBody.getProgressObservable()
                        .subscribeOn(Schedulers.io())
                        .subscribe(progressObserver);
                try (BufferedSink sink = Okio.buffer(Okio.sink(localFile))) {
                    // writeAll pulls the whole body through the progress wrapper, so progress
                    // events fire as bytes reach the disk.
                    sink.writeAll(progressResponseBody.source());
                    sink.close();
                }
                // The status update and the image post-processing share one transaction. If update
                // touches no row, the image step is skipped and false is logged. If
                // post-processing throws, the transaction rolls back and the catch below runs.
                if (TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
                    int numberOfUpdates = transferDao.update(FilesAndTransfers.successfulDownload(file));
                    if (numberOfUpdates > 0) {
                        afterDownloadFileOperations(file);
                        return true;
                    }
                    return false;
                })) {
                    LOG.info("Downloaded file {} successfully!", fileId);
                } else {
                    LOG.info("Transaction for file {} was not successful.", fileId);
                }
            } catch (Exception e) {
                // Any failure while writing or committing removes the partial file. Favourites get
                // a download prepared again, while other files lose their local copy and transfer
                // record. The exception is handled here, so the base class's FAILED marking does
                // not apply.
                localFile.delete();
                if (file.isFavorite) {
                    FilesAndTransfers.prepareDownloadIfNecessary(file, transferDao);
                } else {
                    file.deleteLocalFileIfExists();
                    transferDao.delete(fileTransfer);
                }
            } finally {
                // The response body is closed on every path, success or failure.
                responseBody.close();
            }
        } else {
            // The API gave no body, so the transfer is marked failed with a generic message, and
            // observers are notified.
            fileTransfer.transferStatus = FileTransfer.TransferStatus.FAILED;
            fileTransfer.progressOrFailReason = context.getString(R.string.error_download_unknown);
            FilesAndTransfers.updateFileTransferAndNotify(fileTransfer, transferDao, contentResolver);
        }
    }

    /**
     * Only image MIME types are processed, and only when the local file exists. The whole file is
     * read into memory and saved again, bounded by a square whose side is the larger display
     * dimension. For example, a 1080x1920 display gives a 1920x1920 bound, and the result is
     * stored in RGB_565.
     */
    private void afterDownloadFileOperations(File file) throws IOException {
        if (MimeType.from(file.mimeType).matches(MimeType.IMAGE_ALL)) {
            LOG.info("Image conversion in progress.");
            java.io.File localFile = file.getLocalPathAsFile();
            if (localFile.exists()) {
                Point displayDim = ImageUtils.getDeviceDisplayDim(context);
                final int maxDim = Math.max(displayDim.x, displayDim.y);
                byte[] contents = FileUtils.readFileToByteArray(localFile);
                ImageUtils.saveBitmapToFile(file, ImageUtils.getBitmapWithRightDimAndOrientation(contents, new Point(maxDim, maxDim),
                        Bitmap.Config.RGB_565));
            }
        }
    }

    /**
     * Registers itself with the owning step's disposables on start, so a cancel disposes the
     * running download request.
     */
    private static class ResponseBodyObserver extends DataObserver<ResponseBody> {

        private final CompositeDisposable compositeDisposable;

        public ResponseBodyObserver(CompositeDisposable compositeDisposable) {
            this.compositeDisposable = compositeDisposable;
        }

        @Override
        protected void onStart() {
            compositeDisposable.add(this);
        }

    }

}
