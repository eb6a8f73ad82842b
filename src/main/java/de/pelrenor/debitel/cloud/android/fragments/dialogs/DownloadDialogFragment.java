/*
 * Shows a download in progress as a dialog with the file's type icon, its display name and a
 * progress bar. After the parent has read the file, it registers a content observer on that file's
 * transfer URI. Each change re-reads the transfer row and moves the bar on the UI thread. On
 * success it opens the file and dismisses; a failed transfer, a missing row or a query error shows
 * a message and dismisses instead. A button click stops the observer before the parent handles it,
 * and the observer is unregistered when the view is destroyed.
 */
package de.pelrenor.debitel.cloud.android.fragments.dialogs;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.dagger.components.FragmentComponent;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.FileContext;
import de.pelrenor.debitel.cloud.android.utils.IntentUtils;
import de.pelrenor.debitel.cloud.android.utils.MimeType;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import java.sql.SQLException;

import javax.inject.Inject;

import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadDialogFragment extends FileTransferDialogFragment implements CloudDialogFragment.ICloudDialogListener {

    /**
     * Bundle key under which the bar's value is kept across recreation, built from the class name
     * so it cannot clash with the parent's keys.
     */
    public static final String EXTRAS_PROGRESS = DownloadDialogFragment.class.getCanonicalName() + ".progress";

    private ImageView imageView;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Holds the restored value only, 0 to 100. Later updates go straight to the bar, not to this
     * field.
     */
    private int progress;
    private DownloadProgressContentObserver downloadContentObserver;
    @Inject protected AccountAccessor accountAccessor;
    @Inject
    Tracker tracker;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageView = (ImageView) view.findViewById(R.id.imageView);
        textView = (TextView) view.findViewById(R.id.textView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        // On first creation this stays 0, so the bar starts indeterminate until the first transfer
        // change reports a positive value.
        if (savedInstanceState != null) {
            progress = savedInstanceState.getInt(EXTRAS_PROGRESS, 0);
        }

        progressBar.setMax(100);
        progressBar.setProgress(progress);
        // For example, a restored 45 gives a determinate bar at 45 of 100, while 0 means nothing
        // is known yet and the bar spins.
        progressBar.setIndeterminate(progress == 0);

        // mFile is set by super.onViewCreated from the arguments, so the super call above must run
        // first.
        imageView.setImageResource(MimeType.getDrawableResourceFromMimeType(mFile.mimeType));
        textView.setText(mFile.displayName);

        // The observer gets its own references plus this fragment as the dialog to dismiss.
        downloadContentObserver = new DownloadProgressContentObserver(accountAccessor, connectivityMonitor, mFile, getActivity(), getTargetFragment(), progressBar, tracker, this);
        // The URI is the transfer URI with the file id appended. Descendant notifications are on,
        // so changes below that URI also trigger the observer.
        getActivity().getContentResolver().registerContentObserver(ContentUris.withAppendedId(ContentUris.contentUri(FileTransfer.class), mFile.fileId), true, downloadContentObserver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves the bar's current value rather than the field, because the observer updates
            // only the bar.
            outState.putInt(EXTRAS_PROGRESS, progressBar.getProgress());
        }
    }

    @Override
    public void onDestroyView() {
        // The observer is null if onViewCreated never ran, so unregistering is skipped then.
        if (downloadContentObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(downloadContentObserver);
        }

        super.onDestroyView();
    }

    @Override
    public void onButtonClicked(View buttonView, int dialogId, int whichButton) {
        // The observer is marked finished first, so a change seen after the parent deletes the
        // transfer row is ignored rather than reported as a missing-row error.
        downloadContentObserver.onButtonClicked(buttonView, dialogId, whichButton);
        super.onButtonClicked(buttonView, dialogId, whichButton);
    }

    @Override
    protected void onInject(FragmentComponent component) {
        component.inject(this);
    }

    /**
     * Holds its own references instead of the fragment. isFinished makes the success, failure,
     * error and missing-row outcomes act only once.
     */
    private static class DownloadProgressContentObserver extends ContentObserver implements CloudDialogFragment.ICloudDialogListener {
        private static final Logger LOG = LoggerFactory.getLogger("download_observer");
        private final AccountAccessor accountAccessor;
        private final ConnectivityMonitor connectivityMonitor;
        private final File file;
        private final FragmentActivity activity;
        private final Fragment targetFragment;
        private final ProgressBar progressBar;
        private final CloudDialogFragment cloudDialogFragment;
        private final Tracker tracker;
        /**
         * Set by every terminal outcome and by any button click; once true, onChange does nothing.
         */
        private boolean isFinished = false;

        public DownloadProgressContentObserver(AccountAccessor accountAccessor, ConnectivityMonitor connectivityMonitor, File file, FragmentActivity activity, Fragment targetFragment, ProgressBar progressBar, Tracker tracker, CloudDialogFragment cloudDialogFragment) {
            // The Handler binds to the looper of the creating thread, which is where onChange
            // callbacks are delivered.
            super(new Handler());

            this.accountAccessor = accountAccessor;
            this.connectivityMonitor = connectivityMonitor;
            this.file = file;
            this.activity = activity;
            this.targetFragment = targetFragment;
            this.progressBar = progressBar;
            this.tracker = tracker;
            this.cloudDialogFragment = cloudDialogFragment;
        }

        @Override
        public void onChange(boolean selfChange) {
            // Older callback without a URI; it rebuilds the same per-file transfer URI and
            // delegates.
            onChange(selfChange, ContentUris.withAppendedId(ContentUris.contentUri(FileTransfer.class), file.fileId));
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (!isFinished) {
                // The helper is taken for each change and released in the finally block, so each
                // getHelper is paired with one releaseHelper.
                CloudDatabase helper = OpenHelperManager.getHelper(activity, CloudDatabase.class);

                try {
                    Dao<FileTransfer, Long> dao = helper.aquireDao(FileTransfer.class);
                    FileTransfer fileTransfer = dao.queryForId(file.fileId);

                    // A missing row ends the observer with a generic download error.
                    if (fileTransfer == null) {
                        isFinished = true;
                        Utils.showMessage(activity, R.string.error_download_unknown);
                        cloudDialogFragment.dismissAllowingStateLoss();
                    } else {
                        // For a failed transfer, progressOrFailReason carries the message text
                        // shown to the user.
                        if (fileTransfer.transferStatus == FileTransfer.TransferStatus.FAILED) {
                            isFinished = true;
                            Utils.showMessage(activity, fileTransfer.progressOrFailReason);
                            cloudDialogFragment.dismissAllowingStateLoss();
                        } else {
                            // Otherwise the same field holds progress as text. NumberUtils.toInt
                            // yields 0 for null or non-numeric text, so "37" gives 37, while "" or
                            // "abc" give 0 and leave the bar indeterminate.
                            final int progress = NumberUtils.toInt(fileTransfer.progressOrFailReason);

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LOG.info("updating progress bar with progress {}", progress);
                                    // Runs on the UI thread because views must not be touched
                                    // elsewhere. A value of 0 or less never resets the bar's last
                                    // shown number.
                                    progressBar.setIndeterminate(progress <= 0);

                                    if (progress > 0) {
                                        progressBar.setProgress(progress);
                                    }
                                }
                            });

                            // A successful transfer also gets its final progress posted above
                            // before the file is opened and the dialog closed.
                            if (fileTransfer.transferStatus == FileTransfer.TransferStatus.SUCCESSFUL && !isFinished) {
                                isFinished = true;

                                IntentUtils.viewFile(file, activity, targetFragment, FileContext.getRootContext(activity), accountAccessor, connectivityMonitor, tracker);
                                cloudDialogFragment.dismissAllowingStateLoss();
                            }
                        }
                    }

                } catch (SQLException e) {
                    LOG.error("could not query file transfer", e);
                    // Query errors end the observer just like a missing row, with the same generic
                    // message.
                    isFinished = true;
                    Utils.showMessage(activity, R.string.error_download_unknown);
                    cloudDialogFragment.dismissAllowingStateLoss();
                } finally {
                    OpenHelperManager.releaseHelper();
                }
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onButtonClicked(View buttonView, int dialogId, int whichButton) {
            // Stops all further outcomes. The bar spins while the parent carries out the button's
            // action.
            isFinished = true;
            progressBar.setIndeterminate(true);
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Returns true so changes flagged as self-changes are delivered too.
            return true;
        }
    }
}
