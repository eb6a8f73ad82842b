/*
 * Decides whether a folder list shows a cloud space warning header and a header offering to create
 * preset folders, and tells the attached handler to show or hide each. The warning is evaluated
 * when a handler attaches, and again whenever the sync status or a quota preference changes while
 * this object is registered as a preferences listener between attach and detach. The preset-folder
 * header is evaluated only when a caller invokes showCreatePresetFoldersHeaderIfNecessary, which
 * counts matching rows on an IO thread and reports back on the main thread. Every handler call
 * goes through invokeIfEventHandlerPresent.
 */
package de.pelrenor.debitel.cloud.android.ui.files.headers;

import android.content.SharedPreferences;

import com.j256.ormlite.dao.Dao;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Quota;
import de.pelrenor.debitel.cloud.android.ui.CloudViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.folder.PresetFolders;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;

public class HeadersViewModel extends CloudViewModel<HeadersEventHandler> implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Free-space limits in bytes: at or under 50 MiB (52,428,800) the warning shows, and at or
     * under 10 MiB (10,485,760) its text switches to the full message.
     */
    private final long CLOUD_SPACE_ALMOST_FULL_THRESHOLD = 50l * 1024l * 1024l;
    private final long CLOUD_SPACE_FULL_THRESHOLD = 10l * 1024l * 1024l;
    private final HeaderResources headerResources;
    private final CloudDatabase database;
    /**
     * Parent id that the preset-folder count query matches.
     */
    private final long  folderId;
    /**
     * Only root folders ever get the preset-folder header; for other folders the check returns
     * early.
     */
    private final boolean isRootFolder;

    /**
     * Pending count subscription, kept so that dispose can cancel a query that is still running.
     */
    private Disposable countPresetFoldersDisposable;
    /**
     * Set only by dispose and reported by isDisposed.
     */
    private boolean isDisposed;

    /**
     * The resources go to the base class and are also kept with their HeaderResources type for the
     * header texts and link; each instance gets a fresh BehaviorRelay.
     */
    public HeadersViewModel(long folderId, boolean isRootFolder, CloudPreferences preferences, ErrorResolver errorResolver, CloudDatabase database, HeaderResources resources){
        super(preferences, errorResolver, resources, BehaviorRelay.create());
        this.folderId = folderId;
        this.isRootFolder = isRootFolder;
        this.database = database;
        this.headerResources = resources;
    }

    @Override
    public void attachEventHandler(HeadersEventHandler eventHandler) {
        super.attachEventHandler(eventHandler);

        // Registered on each attach and removed on detach and on dispose, so preference changes
        // re-evaluate the warning only between attach and detach.
        preferences.registerOnSharedPreferenceChangeListener(this);

        // The warning state is pushed at once, because the listener reacts only to later changes.
        showCloudSpaceWarningHeaderIfNecessary();
    }

    @Override
    public void detachEventHandler() {
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.detachEventHandler();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Other keys are ignored; only the sync status and the two quota keys can change the
        // warning.
        if (didCloudSpaceWarningRelevantPreferencesChange(key)) {
            showCloudSpaceWarningHeaderIfNecessary();
        }
    }

    /**
     * Shows the warning with its text and the upselling link when the quota calls for it, and
     * hides it otherwise, so each evaluation leaves the header in a definite state.
     */
    private void showCloudSpaceWarningHeaderIfNecessary() {
        invokeIfEventHandlerPresent(handler -> {
            if (shouldCloudSpaceWarningHeaderBeShown()) {
                handler.showCloudSpaceWarningHeader(getCloudSpaceWarningHeaderText(), headerResources.getUpsellingUrl());
            } else {
                handler.hideCloudSpaceWarningHeader();
            }
        });
    }

    private boolean didCloudSpaceWarningRelevantPreferencesChange(String key) {
        // The sync status key is matched by its literal string, while the quota keys come from
        // Quota constants.
        return "de.pelrenor.debitel.cloud.android.content.preferences.SYNC_STATUS".equals(key)
                || Quota.PREFERENCE_KEY_QUOTA_USED.equals(key)
                || Quota.PREFERENCE_KEY_QUOTA_DEPOSIT.equals(key);
    }

    /**
     * An invalid quota never shows the warning, whatever its free value. For a valid quota, 30 MiB
     * free is at or under the 50 MiB limit and shows it, while 60 MiB free hides it.
     */
    private boolean shouldCloudSpaceWarningHeaderBeShown() {
        Quota quota = preferences.getQuota();

        if (quota.isValid()) {
            return quota.getFree() <= CLOUD_SPACE_ALMOST_FULL_THRESHOLD;
        } else {
            return false;
        }
    }

    /**
     * Only reached after the show check has passed; it reads the quota again and picks the full
     * text at 10 MiB or less. For example, 8 MiB free, or exactly 10 MiB, gives the full message,
     * and 20 MiB gives the almost-full one.
     */
    private String getCloudSpaceWarningHeaderText() {
        if (preferences.getQuota().getFree() <= CLOUD_SPACE_FULL_THRESHOLD) {
            return headerResources.getCloudSpaceIsFull();
        } else {
            return headerResources.getCloudSpaceIsAlmostFull();
        }
    }

    /**
     * Non-root folders get no handler call at all. If the user disabled the header, it is hidden
     * at once; otherwise the DAO lookup and count run on the IO scheduler and the result is
     * handled on the main thread. A SQLException from the query goes to showError instead of the
     * handler.
     */
    public void showCreatePresetFoldersHeaderIfNecessary() {
        if (!isRootFolder) return;

        if (preferences.isCreatePresetFolderHeaderDisabled()) {
            invokeIfEventHandlerPresent(HeadersEventHandler::hideCreatePresetFoldersHeader);
        } else {
            // Because the chain starts from just(database), the DAO lookup and the count run on
            // the thread chosen by subscribeOn; observeOn moves only the result to the main
            // thread.
            countPresetFoldersDisposable = Observable.just(database)
                    .map(database -> database.<File, Long>aquireDao(File.class))
                    .map(this::countNumberOfPresetFoldersInRootFolder)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(count -> invokeIfEventHandlerPresent(handler -> {
                        // Three or more matching rows hide the header. The query counts rows
                        // rather than distinct names, so duplicate names each add one.
                        if (count >= 3) {
                            handler.hideCreatePresetFoldersHeader();
                        } else {
                            handler.showCreatePresetFoldersHeader();
                        }
                    }), this::showError);
        }
    }

    /**
     * Persists the opt-out first, so later calls to showCreatePresetFoldersHeaderIfNecessary take
     * the hide branch, then hides the header now.
     */
    public void disableCreatePresetFoldersHeader() {
        preferences.setCreatePresetFolderHeaderDisabled(true);
        invokeIfEventHandlerPresent(HeadersEventHandler::hideCreatePresetFoldersHeader);
    }

    /**
     * Counts File rows whose name is one of the preset folder texts and whose parent is this
     * folderId; no match gives 0, which shows the header.
     */
    private long countNumberOfPresetFoldersInRootFolder(Dao<File, Long> fileDao) throws SQLException {
        return fileDao.countOf(
                fileDao.queryBuilder().setCountOf(true)
                        .where()
                        .in("name", PresetFolders.texts())
                        .and()
                        .eq("parent_file_id", folderId)
                        .prepare());
    }

    /**
     * Unregisters the listener again in case detach was not called, marks this instance disposed
     * and cancels any count still in flight, so its result is not delivered.
     */
    @Override
    public void dispose() {
        super.dispose();

        preferences.unregisterOnSharedPreferenceChangeListener(this);

        this.isDisposed = true;
        if (countPresetFoldersDisposable != null) {
            countPresetFoldersDisposable.dispose();
            countPresetFoldersDisposable = null;
        }
    }

    /**
     * Reports only this class's own flag, which dispose sets.
     */
    @Override
    public boolean isDisposed() {
        return isDisposed;
    }
}
