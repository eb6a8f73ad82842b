package de.pelrenor.debitel.cloud.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.content.fileprovider.CloudFileProvider;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.DownloadDialogFragment;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.SyncAdapters;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;

import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Intents that leave a file list: opening a file in a viewer app (downloading it first when its
 * local copy is missing or stale) and the one-time tours of a screen.
 */
public final class IntentUtils {

    private static final Logger LOG = LoggerFactory.getLogger("intent_utils");

    /**
     * Request code the download dialog reports its buttons with to the target fragment.
     */
    public static final int REQUEST_CODE_DOWNLOAD = 9010;

    private static final String PREFERENCE_KEY_TOUR_SHOWN = "de.pelrenor.debitel.cloud.android.content.preferences.TOUR_SHOWN.";

    private IntentUtils() {
        // no instances
    }

    /**
     * Opens the file in a viewer app. An up-to-date local copy is handed over at once through
     * {@link CloudFileProvider}; otherwise a download is queued, the download sync is started and
     * a {@link DownloadDialogFragment} shows its progress. That dialog calls this method again
     * when the download has succeeded, which then finds the local copy and starts the viewer.
     *
     * @param file        the file to open; folders are ignored
     * @param activity    the activity the viewer (or the dialog) is started from
     * @param fragment    the fragment the download dialog reports to; may be null
     * @param fileContext the list the file was opened from
     */
    public static void viewFile(File file, FragmentActivity activity, Fragment fragment, FileContext fileContext,
                                AccountAccessor accountAccessor, ConnectivityMonitor connectivityMonitor, Tracker tracker) {
        if (file == null || activity == null || activity.isFinishing() || file.isFolder()) {
            return;
        }

        LOG.info("opening file {} from folder {} (type {})", file.fileId, fileContext != null ? fileContext.folderId : -1L, fileContext != null ? fileContext.fileType : 0);

        CloudDatabase database = OpenHelperManager.getHelper(activity, CloudDatabase.class);
        try {
            Dao<File, Long> fileDao = database.aquireDao(File.class);
            Dao<FileTransfer, Long> transferDao = database.aquireDao(FileTransfer.class);

            // The stored row is the current one (etag, path), the passed file may be older.
            File storedFile = fileDao.queryForId(file.fileId);
            if (storedFile == null) {
                Utils.showMessage(activity, R.string.error_file_not_found);
                return;
            }

            FileTransfer transfer = transferDao.queryForId(storedFile.fileId);
            if (FilesAndTransfers.getTransferIndicator(storedFile, transfer) == FilesAndTransfers.TransferIndicator.UP_TO_DATE) {
                tracker.trackClick("files", "open", MimeType.from(storedFile.mimeType).toString());
                startViewer(activity, storedFile);
                return;
            }

            // A download is needed, which needs the preferred connection.
            ConnectivityMonitor.ConnectionType connectionType = DefaultPreferences.getInstance(activity).getPreferredConnectionType(activity);
            if (!connectivityMonitor.isAvailableShowToastIfNot(connectionType, activity)) {
                return;
            }

            tracker.trackClick("files", "download", MimeType.from(storedFile.mimeType).toString());
            FilesAndTransfers.prepareDownloadIfNecessary(storedFile, transferDao);
            activity.getContentResolver().notifyChange(ContentUris.withAppendedId(ContentUris.contentUri(FileTransfer.class), storedFile.fileId), null, false);
            SyncAdapters.requestDownloadSyncImmediately(activity, accountAccessor);

            showDownloadDialog(activity, fragment, storedFile);
        } catch (SQLException e) {
            LOG.error(e.getClass().getSimpleName(), e);
            Utils.showMessage(activity, R.string.error_download_unknown);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * Starts the one-time tour of the fragment's screen: the first call per tour activity starts
     * it, later calls do nothing.
     */
    public static void startTourForFragment(Fragment fragment, Class<? extends Activity> tourActivityClass) {
        if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }

        CloudPreferences preferences = CloudPreferences.getInstance(fragment.getActivity());
        String key = PREFERENCE_KEY_TOUR_SHOWN + tourActivityClass.getSimpleName();
        if (preferences.getBoolean(key, false)) {
            return;
        }

        preferences.putBoolean(key, true);
        fragment.startActivity(new Intent(fragment.getActivity(), tourActivityClass));
    }

    /**
     * The viewer intent: ACTION_VIEW of the file's provider uri with its mime type and read access
     * granted to the receiving app.
     */
    public static Intent createViewIntent(Activity activity, File file) {
        Uri uri = CloudFileProvider.toExternalResolvableUri(file.fileId, activity);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, MimeType.from(file.mimeType).toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static void startViewer(FragmentActivity activity, File file) {
        try {
            activity.startActivity(createViewIntent(activity, file));
        } catch (ActivityNotFoundException e) {
            LOG.info("no app can open {} ({})", file.name, file.mimeType);
            Utils.showMessage(activity, activity.getString(R.string.error_no_app_to_open, file.displayName));
        }
    }

    private static void showDownloadDialog(FragmentActivity activity, Fragment fragment, File file) {
        // The dialog and its target fragment have to live in the same fragment manager.
        FragmentManager fragmentManager = fragment != null && fragment.getFragmentManager() != null
                ? fragment.getFragmentManager()
                : activity.getSupportFragmentManager();

        if (fragmentManager.isStateSaved()) {
            return;
        }

        Bundle args = new Bundle();
        args.putParcelable("file", file);

        CloudDialogFragment.Builder builder = CloudDialogFragment.createBuilder(activity, fragmentManager, DownloadDialogFragment.class)
                .setView(R.layout.dialog_download)
                .setTitle(activity.getString(R.string.dialog_download_title))
                .setPositiveButtonText(R.string.dialog_download_cancel)
                .setNegativeButtonText(R.string.dialog_download_hide)
                .setCancelable(false)
                .addArguments(args);

        if (fragment != null && fragment.getFragmentManager() == fragmentManager) {
            builder.setTargetFragment(fragment, REQUEST_CODE_DOWNLOAD);
        }

        builder.show();
    }
}
