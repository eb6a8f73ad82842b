/*
 * Keeps registered callbacks informed of the transfer state of a set of files. setFileIdsToObserve
 * starts a background FileTransferTask that queries the file transfer content URI for rows whose
 * _id is in the id set. When the query finishes, changeCursor installs the result, closes the
 * previous cursor, registers mContentObserver on the new one and pushes a FileTransferStatus to
 * every callback. Each content change reruns the same query, so the cursor keeps being replaced.
 * Callbacks, ids, cursor and task are unsynchronised instance state, touched from the Handler's
 * looper and from onPostExecute; destroy cancels the task, closes the cursor and clears both sets.
 */
package de.pelrenor.debitel.cloud.android.content;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer.TransferStatus;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer.TransferType;
import de.pelrenor.debitel.cloud.android.utils.CursorUtils;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileTransferObserver {

    //
    // Class Variables
    //

    private static final Logger LOG = LoggerFactory.getLogger("file_transfer_observer");

    //
    // inner definitions and interface
    //

    public static interface Callback {
        public long getFileId();
        public void updateFileTransferStatus(FileTransferStatus status);
    }

    /**
     * Immutable snapshot of one transfer row, or of the state used when a file has no row.
     */
    public static class FileTransferStatus {
        public final TransferType transferType;
        public final TransferStatus transferStatus;
        public final String progressOrFailReason;

        /**
         * Used wherever the cursor has no row for a file: reported as a successful download with
         * empty progress text.
         */
        public FileTransferStatus() {
            this.transferType = TransferType.DOWNLOAD;
            this.transferStatus = TransferStatus.SUCCESSFUL;
            this.progressOrFailReason = "";
        }
        public FileTransferStatus(TransferType transferType, TransferStatus transferStatus, String progressOrFailReason) {
            this.transferType = transferType;
            this.transferStatus = transferStatus;
            this.progressOrFailReason = progressOrFailReason;
        }
        /**
         * Reads the cursor's current row, so the caller must have positioned it. Any
         * RuntimeException while reading or parsing transfer_type falls back to DOWNLOAD.
         * transfer_status has no such guard: a null or unknown value makes valueOf throw out of
         * this constructor.
         */
        public FileTransferStatus(Cursor cursor) {
            TransferType transferType;
            try {
                transferType = TransferType.valueOf(cursor.getString(cursor.getColumnIndex("transfer_type")));
            } catch (RuntimeException e) {
                transferType = TransferType.DOWNLOAD;
            }
            this.transferType = transferType;
            this.transferStatus = TransferStatus.valueOf(cursor.getString(cursor.getColumnIndex("transfer_status")));
            this.progressOrFailReason = cursor.getString(cursor.getColumnIndex("progress_or_fail_reason"));
        }
    }

    //
    // instance fields
    // some may be initialized in the constructor for convenience
    //

	private final Context mContext;

	/**
	 * Callbacks are a HashSet, so adding the same callback twice has no effect. changeCursor keys
	 * them by file id, and if two callbacks share an id only the last one put into the map is
	 * updated there.
	 */
	private final Set<Callback> mCallbacks;
	/**
	 * Ids for the next query. Each task copies them, so later edits never change a query already
	 * running.
	 */
	private final Set<Long> mFileIds;
	/**
	 * Owned by this observer: closed by changeCursor when it is replaced, or by destroy.
	 */
	private Cursor mFileTransferCursor;
    /**
     * Lets startObserving and stopObserving be called repeatedly without registering or
     * unregistering twice.
     */
    private boolean mIsContentObserverRegistered;
    private FileTransferTask mTask;
    /**
     * The Handler is built on the thread that constructs the observer, so onChange runs on that
     * thread's looper.
     */
    private final ContentObserver mContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // The single-argument overload forwards with a null uri.
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            LOG.debug("observer changed for uri {}", uri);
            // Cancels the running query first, so a stale result cannot replace a newer cursor;
            // the cancelled task closes its own cursor instead.
            cancelTask();
            mTask = new FileTransferTask(mContext, FileTransferObserver.this, mFileIds);
            mTask.execute();
        }
    };

	//
	// constructors
	//
    public FileTransferObserver(Context context) {
		mContext = context;
		mCallbacks = new HashSet<>();
        mFileIds = new HashSet<>();
	}

	//
	// instance methods
	//

    public void setFileIdsToObserve(Collection<Long> ids) {
    	// Replaces the whole id set rather than merging into it, then restarts the query exactly
    	// as a content change would.
    	mFileIds.clear();
        mFileIds.addAll(ids);
        cancelTask();
        mTask = new FileTransferTask(mContext, FileTransferObserver.this, mFileIds);
        mTask.execute();
    }

    public void clearCallbacks() {
        mCallbacks.clear();
    }

    /**
     * Does nothing until a cursor exists; changeCursor calls this itself once the first query
     * result arrives.
     */
    public void startObserving() {
        if (!mIsContentObserverRegistered && mFileTransferCursor != null) {
            mFileTransferCursor.registerContentObserver(mContentObserver);
            mIsContentObserverRegistered = true;
        }
    }

    public void stopObserving() {
        // Unregistering only applies to the current cursor, which is why changeCursor calls this
        // before closing the old one.
        if (mIsContentObserverRegistered && mFileTransferCursor != null) {
            mFileTransferCursor.unregisterContentObserver(mContentObserver);
            mIsContentObserverRegistered = false;
        }
    }

    /**
     * Cancelling first means a query finishing after destroy sees isCancelled and closes its
     * cursor instead of installing it. changeCursor(null) unregisters and closes the current
     * cursor.
     */
    public void destroy() {
        cancelTask();
        changeCursor(null);
        clearCallbacks();
        mFileIds.clear();
    }

    /**
     * Pushes the current state before adding the callback: the matching row's status when
     * CursorUtils.moveToId finds the file id, otherwise the default status. The update happens
     * even when add returns false because the callback was already registered.
     */
    public boolean registerCallback(Callback callback) {
        // update state of new callback before adding it
        if (CursorUtils.moveToId(mFileTransferCursor, callback.getFileId())) {
            callback.updateFileTransferStatus(new FileTransferStatus(mFileTransferCursor));
        } else {
            callback.updateFileTransferStatus(new FileTransferStatus());
        }
        return mCallbacks.add(callback);
    }

    protected void changeCursor(Cursor cursor) {
        // Passing the installed cursor again must not close it, so the method returns early.
        if (cursor == mFileTransferCursor) {
            return;
        }

        if (mFileTransferCursor != null) {
            stopObserving();
            mFileTransferCursor.close();
        }
        mFileTransferCursor = cursor;

        if (mFileTransferCursor != null) {
            // update all callbacks for new cursor
            startObserving();
            // Indexes callbacks by file id so a single pass over the rows can find each one. The
            // loop stops early once every callback has been matched.
            LongSparseArray<Callback> callbackIdMap = new LongSparseArray<>(mCallbacks.size());
            for (Callback callback : mCallbacks) {
                callbackIdMap.put(callback.getFileId(), callback);
            }
            LOG.debug("Notify registered callbacks {}", mCallbacks.size());

            if (mFileTransferCursor.moveToFirst()) {
                // The _id column holds the file id that callbacks report through getFileId.
                int idColumnIndex = mFileTransferCursor.getColumnIndex("_id");
                do {
                    long fileId = mFileTransferCursor.getLong(idColumnIndex);
                    Callback callback = callbackIdMap.get(fileId);
                    if (callback != null) {
                        callback.updateFileTransferStatus(new FileTransferStatus(mFileTransferCursor));
                        // Removing matched ids leaves in the map only callbacks that have no row.
                        callbackIdMap.remove(fileId);
                    }
                } while (mFileTransferCursor.moveToNext() && callbackIdMap.size() > 0);
            }
            // Example: callbacks for ids 5 and 7, rows 5 and 9. Row 5 updates its callback, row 9
            // matches nothing and the rows run out, so the callback for 7 receives the default
            // status here.
            for (int i = 0; i < callbackIdMap.size(); i++) {
                Callback callback = callbackIdMap.valueAt(i);
                callback.updateFileTransferStatus(new FileTransferStatus());
            }
            callbackIdMap.clear();
        }
    }

    /**
     * cancel(true) may interrupt the background query, and it makes the task call onCancelled
     * instead of onPostExecute.
     */
    protected void cancelTask() {
        if (mTask != null) {
            mTask.cancel(true);
        }
    }

    /**
     * Holds weak references, so a pending query keeps neither the context nor the observer alive.
     */
    private static class FileTransferTask extends AsyncTask<Void, Void, Cursor> {
        private final WeakReference<Context> weakContext;
        private final WeakReference<FileTransferObserver> weakObserver;
        private final Set<Long> fileIds;

        private FileTransferTask(Context context, FileTransferObserver fileTransferObserver, Set<Long> fileIds) {
            weakContext = new WeakReference<>(context);
            weakObserver = new WeakReference<>(fileTransferObserver);
            this.fileIds = new HashSet<>(fileIds);
        }

        @Override
        protected Cursor doInBackground(Void... nothing) {
            Context context = weakContext.get();
            if (context != null) {
                Uri uri = ContentUris.contentUri(FileTransfer.class);
                // Example: ids {3, 8} give the selection "_id IN(3,8)".
                return context.getContentResolver().query(uri, null, "_id IN(" + TextUtils.join(",", fileIds) + ")", null, null);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Cursor newCursor) {
            FileTransferObserver fileTransferObserver = weakObserver.get();
            // Installs the result only if the observer still exists and the task was not
            // cancelled; otherwise the cursor is closed here so it is not left open.
            if (fileTransferObserver != null && !isCancelled()) {
                fileTransferObserver.changeCursor(newCursor);
            } else if (newCursor != null) {
                newCursor.close();
            }
        }

        @Override
        protected void onCancelled(Cursor newCursor) {
            // Closes a result that arrived after cancellation, since onPostExecute is not called
            // in that case.
            if (newCursor != null) {
                newCursor.close();
            }
        }
    }
}
