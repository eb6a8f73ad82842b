package de.pelrenor.debitel.cloud.android.ui.files.shares.administer;

import android.support.v4.util.Pair;

import com.google.common.base.Optional;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.ui.CloudViewModel;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Administers private shares as a whole: revokes every co-user's access to a folder, and accepts
 * or declines a share that is pending for the current user. Each change goes to the server first,
 * is then mirrored in the local database and is finally reported to the event handler. At most
 * one request runs at a time.
 */
public class AdministerSharesViewModel extends CloudViewModel<AdministerSharesEventHandler> {

    /**
     * Also acts as the busy flag: a request starts only while it is empty, and it is cleared when
     * that request ends.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MailApi api;
    private final CloudDatabase database;
    private final Scheduler observeScheduler;
    private final EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> privateShareConverter;
    private final EntityConverter<FileMetadata, File> fileMetadataConverter;

    public AdministerSharesViewModel(MailApi api,
                                     CloudPreferences preferences,
                                     CloudDatabase database,
                                     ErrorResolver errorResolver,
                                     ShareResources shareResources,
                                     Scheduler observeScheduler,
                                     BehaviorRelay<Boolean> internetAvailableRelay,
                                     EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> privateShareConverter,
                                     EntityConverter<FileMetadata, File> fileMetadataConverter) {
        super(preferences, errorResolver, shareResources, internetAvailableRelay);
        this.api = api;
        this.database = database;
        this.observeScheduler = observeScheduler;
        this.privateShareConverter = privateShareConverter;
        this.fileMetadataConverter = fileMetadataConverter;
    }

    /**
     * Removes every private share of the given folder, so no co-user can reach it any longer.
     *
     * @return whether the request was started
     */
    public boolean tryRevokeAccessToFolder(final long folderId) {
        return ensureInternetConnection(() -> tryRevokeAccessToFolderRemote(folderId));
    }

    private boolean tryRevokeAccessToFolderRemote(final long folderId) {
        if (disposables.size() != 0) {
            return false;
        }

        // The folder is fetched again after the delete, so the stored row loses its share count.
        disposables.add(api.deleteAllPrivateSharesForFile(folderId)
                .andThen(api.getFile(folderId))
                .map(this::extractDataAndTryToUpdateQuota)
                .map(fileMetadataConverter::convert)
                .map(this::removePrivateSharesFromDatabase)
                .observeOn(observeScheduler)
                .subscribe(file -> invokeIfEventHandlerPresent(AdministerSharesEventHandler::folderAccessWasRevoked),
                        throwable -> {
                            showError(throwable);
                            disposables.clear();
                        }, disposables::clear));
        return true;
    }

    /**
     * Lets the current user, a co-user of someone else's folder, leave that folder: the user's own
     * shares of it are deleted, and the folder disappears from the user's files.
     *
     * @return whether the request was started
     */
    public boolean tryLeaveSharedFolder(final long folderId) {
        return ensureInternetConnection(() -> tryLeaveSharedFolderRemote(folderId));
    }

    private boolean tryLeaveSharedFolderRemote(final long folderId) {
        if (disposables.size() != 0) {
            return false;
        }

        disposables.add(Observable.fromCallable(() -> findPrivateShareIds(folderId))
                .flatMapIterable(shareIds -> shareIds)
                .flatMapCompletable(api::deleteShare)
                .andThen(Completable.fromCallable(() -> removeSharedFolderFromDatabase(folderId)))
                .observeOn(observeScheduler)
                .subscribe(() -> {
                    invokeIfEventHandlerPresent(AdministerSharesEventHandler::folderAccessWasRevoked);
                    disposables.clear();
                }, throwable -> {
                    showError(throwable);
                    disposables.clear();
                }));
        return true;
    }

    /**
     * Accepts a share that is pending for the current user. The shared folder is placed into the
     * user's root folder under its own name.
     *
     * @return whether the request was started
     */
    public boolean tryAcceptPendingShare(final long shareId) {
        return ensureInternetConnection(() -> tryAcceptPendingShareRemote(shareId));
    }

    private boolean tryAcceptPendingShareRemote(final long shareId) {
        if (disposables.size() != 0) {
            return false;
        }

        disposables.add(api.acceptShare(new PrivateShare.Accept(shareId, Optional.<Long>absent(), Optional.<String>absent()))
                .map(this::extractDataAndTryToUpdateQuota)
                .switchMap(privateShare -> api.getFile(privateShare.fileId)
                        .map(metaPackage -> Pair.create(metaPackage.data, Collections.singletonList(privateShare))))
                .map(this::storeAcceptedShare)
                .observeOn(observeScheduler)
                .subscribe(file -> invokeIfEventHandlerPresent(AdministerSharesEventHandler::pendingShareWasAccepted),
                        throwable -> {
                            showError(throwable);
                            disposables.clear();
                        }, disposables::clear));
        return true;
    }

    /**
     * Declines a share that is pending for the current user; the folder does not show up for the
     * user afterwards.
     *
     * @return whether the request was started
     */
    public boolean tryRefusePendingShare(final long shareId) {
        return ensureInternetConnection(() -> tryRefusePendingShareRemote(shareId));
    }

    private boolean tryRefusePendingShareRemote(final long shareId) {
        if (disposables.size() != 0) {
            return false;
        }

        disposables.add(api.refuseShare(new PrivateShare.Refuse(shareId))
                .andThen(Completable.fromCallable(() -> removePendingShareFromDatabase(shareId)))
                .observeOn(observeScheduler)
                .subscribe(() -> {
                    invokeIfEventHandlerPresent(AdministerSharesEventHandler::pendingShareWasRefused);
                    disposables.clear();
                }, throwable -> {
                    showError(throwable);
                    disposables.clear();
                }));
        return true;
    }

    /**
     * Drops the folder's private share rows and stores the folder as the server now reports it.
     */
    private File removePrivateSharesFromDatabase(final File folder) throws SQLException {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            final Dao<File, Long> fileDao = database.aquireDao(File.class);
            final Dao<Share, Long> shareDao = database.aquireDao(Share.class);

            final DeleteBuilder<Share, Long> deleteBuilder = shareDao.deleteBuilder();
            deleteBuilder.where().eq(Share.COLUMN_NAME_TYPE, Share.TYPE_PRIVATE)
                    .and().eq(Share.COLUMN_NAME_FILE_ID, folder.fileId);
            deleteBuilder.delete();

            folder.privateShareCount = 0;
            folder.isPendingShare = false;
            fileDao.createOrUpdate(folder);
            return folder;
        });
    }

    private List<Long> findPrivateShareIds(final long folderId) throws SQLException {
        final List<Long> shareIds = new ArrayList<>();
        for (final Share share : database.aquireDao(Share.class).queryBuilder().where()
                .eq(Share.COLUMN_NAME_TYPE, Share.TYPE_PRIVATE)
                .and().eq(Share.COLUMN_NAME_FILE_ID, folderId)
                .query()) {
            shareIds.add(share.id);
        }
        return shareIds;
    }

    /**
     * Removes the folder the user has left, with its share rows.
     */
    private Boolean removeSharedFolderFromDatabase(final long folderId) throws SQLException {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            final Dao<Share, Long> shareDao = database.aquireDao(Share.class);
            final DeleteBuilder<Share, Long> deleteBuilder = shareDao.deleteBuilder();
            deleteBuilder.where().eq(Share.COLUMN_NAME_FILE_ID, folderId);
            deleteBuilder.delete();
            return database.aquireDao(File.class).deleteById(folderId) > 0;
        });
    }

    /**
     * Replaces the pending placeholder of the folder with the folder as the server now reports it,
     * together with its accepted share.
     */
    private File storeAcceptedShare(final Pair<FileMetadata, List<PrivateShare>> accepted) throws SQLException {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            final Dao<File, Long> fileDao = database.aquireDao(File.class);
            final Dao<Share, Long> shareDao = database.aquireDao(Share.class);

            final File file = privateShareConverter.convert(accepted);
            if (file.privateShareCount < 1) {
                // the private shares list keeps folders with at least one private share
                file.privateShareCount = 1;
            }
            fileDao.createOrUpdate(file);
            for (final Share share : file.shareInfos) {
                shareDao.createOrUpdate(share);
            }
            return file;
        });
    }

    /**
     * Removes the declined share and the placeholder row that stood for its folder.
     */
    private Boolean removePendingShareFromDatabase(final long shareId) throws SQLException {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            final Dao<File, Long> fileDao = database.aquireDao(File.class);
            final Dao<Share, Long> shareDao = database.aquireDao(Share.class);

            final Share share = shareDao.queryForId(shareId);
            if (share == null) {
                return false;
            }
            shareDao.deleteById(shareId);

            final File placeholder = fileDao.queryForId(share.source);
            if (placeholder != null && placeholder.isPendingShare) {
                fileDao.deleteById(share.source);
            }
            return true;
        });
    }

    @Override
    public void dispose() {
        super.dispose();
        if (!isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
