/*
 * Shows the transfer state of one tracked file by switching between three child views. Child 0 is
 * shown for a finished transfer, child 1 with a progress bar while the transfer runs, and child 2
 * with a waiting text for failed, paused or pending transfers. setFileIdToTrack sets the id that
 * getFileId reports for FileTransferObserver.Callback. Each status passed to
 * updateFileTransferStatus is mapped to one of these children.
 */
package de.pelrenor.debitel.cloud.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.FileTransferObserver;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileObserverViewFlipper extends ViewFlipper implements FileTransferObserver.Callback {

    private static final ExecutorService mBackgroundExecutor = Executors.newFixedThreadPool(1);
    private static final Logger LOG = LoggerFactory.getLogger("file_observer_view_flipper");

    public FileObserverViewFlipper(final Context context) {
        super(context);
    }

    public FileObserverViewFlipper(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stays 0 until setFileIdToTrack is called.
     */
    private long mFileId = 0;

    @UiThread
    public void setFileIdToTrack(final long fileId) {
        mFileId = fileId;
    }

    private void showTransferStatus(final FileTransfer.TransferType type, final FileTransfer.TransferStatus status, final String progress) {
        // The switch has no default, so any status not listed leaves the current child shown.
        switch (status) {
            case SUCCESSFUL:
                setDisplayedChild(0);
                break;
            // Child 2 must be a TextView; its text names the transfer type being waited for.
            case FAILED:
            case PAUSED:
            case PENDING:
                ((TextView) getChildAt(2)).setText(getContext().getString(R.string.subtitle_waiting_for, type.getDisplayName()));
                setDisplayedChild(2);
                break;
            case RUNNING:
                setDisplayedChild(1);
                // Child 1 must contain a ProgressBar with id android.R.id.progress.
                final ProgressBar progressBar = (ProgressBar) getChildAt(1).findViewById(android.R.id.progress);
                progressBar.setMax(100);
                // NumberUtils.toInt returns 0 for null or non-numeric text. So "42" sets 42 out of
                // 100, while "" or "abc" switches the bar to indeterminate.
                final int progressVal = NumberUtils.toInt(progress);
                progressBar.setIndeterminate(progressVal <= 0);
                if (progressVal > 0)
                    progressBar.setProgress(progressVal);
                LOG.debug("new progress {}", progress);
                break;
        }

    }

    @UiThread
    @Override
    public long getFileId() {
        return mFileId;
    }

    @UiThread
    @Override
    public void updateFileTransferStatus(@NonNull final FileTransferObserver.FileTransferStatus status) {
        showTransferStatus(status.transferType, status.transferStatus, status.progressOrFailReason);
    }

}
