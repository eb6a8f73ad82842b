/*
 * Copies upload progress events into a FileTransfer record and passes the mutated record to
 * FilesAndTransfers after each event. The observer adds itself to the supplied CompositeDisposable
 * when subscribed, so disposing that container stops further updates. Completion and errors are
 * ignored here and leave the record as the last onNext wrote it.
 */
package de.pelrenor.debitel.cloud.android.service.sync.observers;

import android.content.ContentResolver;

import de.elnonix.mailapi.entities.TransferProgress;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.utils.FilesAndTransfers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileTransferProgressObserver extends DisposableObserver<TransferProgress> {

    private static final Logger LOG = LoggerFactory.getLogger("file_transfer_progress");

    private final CompositeDisposable compositeDisposable;
    private final CloudDatabase database;
    private final FileTransfer fileTransfer;
    private final ContentResolver contentResolver;

    public FileTransferProgressObserver(CompositeDisposable compositeDisposable, CloudDatabase database, FileTransfer fileTransfer, ContentResolver contentResolver) {

        this.compositeDisposable = compositeDisposable;
        this.database = database;
        this.fileTransfer = fileTransfer;
        this.contentResolver = contentResolver;
    }

    /**
     * onStart runs at subscription, before any onNext, so the composite can cancel this observer
     * from the first event on.
     */
    @Override
    protected void onStart() {

        compositeDisposable.add(this);
    }

    @Override
    public void onNext(TransferProgress transferProgress) {

        fileTransfer.transferStatus = FileTransfer.TransferStatus.RUNNING;
        fileTransfer.transferredSoFar = transferProgress.bytesTransferredSoFar;

        // A zero expected size forces progress "0" instead of the reported percentage, e.g.
        // percentTransferred 100 with expectedSize 0 still stores "0".
        if (fileTransfer.expectedSize == 0) {
            fileTransfer.progressOrFailReason = Integer.toString(0);
        } else {
            fileTransfer.progressOrFailReason = Integer.toString(transferProgress.percentTransferred);
        }

        LOG.info("Uploading {}. Progress: {}% ...", fileTransfer.fileId, fileTransfer.progressOrFailReason);

        // Every event overwrites the same shared fileTransfer instance and hands it on, so the
        // last event seen is what gets stored.
        FilesAndTransfers.updateFileTransferAndNotify(fileTransfer, database, contentResolver);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
