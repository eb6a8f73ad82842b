/*
 * Base dialog for a running file transfer, keyed by the file in its "file" argument. While the
 * view exists, it listens for connectivity changes on the user's preferred connection type. The
 * positive button deletes the transfer row inside a CriticalArea for the file id and undoes its
 * effect by type, then closes the dialog and notifies that file's URI 200 ms later. Any other
 * button only closes. Losing the network marks the transfer FAILED with a reason text, which the
 * download subclass's observer then shows, and the dialog closes.
 */
package de.pelrenor.debitel.cloud.android.fragments.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import de.pelrenor.debitel.cloud.android.concurrent.CriticalArea;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.dagger.components.FragmentComponent;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.service.connectivity.IConnectivityChangedListener;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import java.sql.SQLException;

public class FileTransferDialogFragment extends CloudDialogFragment implements CloudDialogFragment.ICloudDialogListener, IConnectivityChangedListener {

    /**
     * Null until onViewCreated reads it from the arguments; subclasses use it only after calling
     * super.onViewCreated.
     */
    protected File mFile;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFile = getArguments().getParcelable("file");

        getComponent();
        // Registered here and removed in onDestroyView, so the listener lives exactly as long as
        // the view.
        connectivityMonitor.registerConnectivityChangeListener(this, DefaultPreferences.getInstance(getContext()).getPreferredConnectionType(getContext()), true);
    }

    @Override
    public void onButtonClicked(View buttonView, int dialogId, int whichButton) {
        // Negative, neutral or any other button just closes the dialog and leaves the database
        // untouched.
        if (whichButton != DialogInterface.BUTTON_POSITIVE) {
            dismiss();
        } else {
            enableProgressMode();

            CloudDatabase db = OpenHelperManager.getHelper(getActivity(), CloudDatabase.class);
            // Guards the database changes for this file id; leave runs in the finally block even
            // when a query fails.
            CriticalArea.enter(mFile.fileId, true);

            try {
                Dao<File, Long> fileDao = db.aquireDao(File.class);
                Dao<FileTransfer, Long> dao = db.aquireDao(FileTransfer.class);
                FileTransfer fileTransfer = dao.queryForId(mFile.fileId);

                if (fileTransfer != null) {

                    switch (fileTransfer.transferType) {
                        // A download keeps the file row but clears isFavorite, if the file row
                        // still exists.
                        case DOWNLOAD:
                            File file = fileDao.queryForId(mFile.fileId);

                            if (file != null) {
                                file.isFavorite = false;
                                fileDao.update(file);
                            }
                            break;
                        case UPLOAD:
                            // An upload that is stopped removes the file row itself.
                            fileDao.deleteById(mFile.fileId);
                            break;
                        default:
                            break;
                    }
                }

                // The transfer row is deleted whether or not it was found or which type it had.
                dao.deleteById(mFile.fileId);

            } catch (SQLException e) {
                LOG.error(e.getClass().getSimpleName(), e);
            } finally {
                OpenHelperManager.releaseHelper();
                CriticalArea.leave(mFile.fileId);
            }

            // The file URI is notified 200 ms later. Because dismiss below runs first, the
            // activity may be gone by then and is checked for null.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    long fileId = mFile.fileId;
                    Activity activity = getActivity();

                    if (activity != null) {
                        activity.getContentResolver().notifyChange(ContentUris.withAppendedId(ContentUris.contentUri(File.class), fileId), null, false);
                    }
                }
            }, 200);

            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        connectivityMonitor.unregisterConnectivityChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onNetworkActivated(Pair<ConnectivityMonitor.ConnectionType, NetworkInfo> network) {

    }

    @Override
    public void onNetworkDeactivated(Pair<ConnectivityMonitor.ConnectionType, NetworkInfo> network) {
        Utils.showMessage(getActivity(), String.format("%s deaktiviert", network.first.displayName));

        // Database work runs only when enter returns true; notifying and dismissing happen in
        // either case.
        if (CriticalArea.enter(mFile.fileId, true)) {

            CloudDatabase db = OpenHelperManager.getHelper(getActivity(), CloudDatabase.class);

            try {
                Dao<FileTransfer, Long> dao = db.aquireDao(FileTransfer.class);
                FileTransfer fileTransfer = dao.queryForId(mFile.fileId);

                if (fileTransfer != null) {
                    if (fileTransfer.transferType == FileTransfer.TransferType.DOWNLOAD) {
                        // A partly downloaded local file is removed; uploads keep their local
                        // file.
                        mFile.deleteLocalFileIfExists();
                    }

                    fileTransfer.transferStatus = FileTransfer.TransferStatus.FAILED;
                    // This text becomes the message DownloadDialogFragment's observer shows when
                    // it sees the FAILED status.
                    fileTransfer.progressOrFailReason = "cancelled by connection drop";

                    dao.update(fileTransfer);
                }
            } catch (SQLException e) {
                LOG.error(e.getClass().getSimpleName(), e);
            } finally {
                OpenHelperManager.releaseHelper();
                CriticalArea.leave(mFile.fileId);
            }
        }

        // Notifies the whole File content URI, not just this file's id.
        getActivity().getContentResolver().notifyChange(ContentUris.contentUri(File.class), null, false);
        // Dismissal is posted to the UI thread because this callback may arrive on another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @Override
    protected void onInject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected ICloudDialogListener getDialogListener() {
        return this;
    }
}
