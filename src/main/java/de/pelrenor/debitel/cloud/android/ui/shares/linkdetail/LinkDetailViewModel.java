/*
 * View model for one public share link that deletes the link or changes its lifetime on the
 * server, then mirrors the result into the local database. Both public actions go through
 * ensureInternetConnection. The disposables container also serves as a busy flag: a request starts
 * only while the container is empty, and it is cleared once the request ends or fails. Results are
 * delivered on observeScheduler to the event handler, and failures go to showError.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.linkdetail;

import android.support.v4.util.Pair;

import com.google.common.collect.Iterables;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.entities.ShareLifetime;
import de.elnonix.mailapi.entities.UpdatePublicShare;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.ui.BaseResources;
import de.pelrenor.debitel.cloud.android.ui.CloudViewModel;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import java.sql.SQLException;

public class LinkDetailViewModel extends CloudViewModel<LinkDetailEventHandler> {


    /**
     * Size zero means no request is in flight; each action checks this before starting and clears
     * it when done.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final long shareId;

    private final MailApi api;
    private final Scheduler observeScheduler;
    private final CloudDatabase database;
    private final EntityConverter<Pair<FileMetadata, PublicShare>, File> publicShareConverter;

    public LinkDetailViewModel(long shareId,
                               MailApi api,
                               Scheduler observeScheduler,
                               CloudPreferences preferences,
                               CloudDatabase database,
                               ErrorResolver errorResolver,
                               BaseResources baseResources,
                               BehaviorRelay<Boolean> internetAvailableRelay,
                               EntityConverter<Pair<FileMetadata, PublicShare>, File> publicShareConverter) {
        super(preferences, errorResolver, baseResources, internetAvailableRelay);
        this.shareId = shareId;
        this.api = api;
        this.observeScheduler = observeScheduler;
        this.database = database;
        this.publicShareConverter = publicShareConverter;
    }

    public boolean tryRemovePublicShare() {
        return ensureInternetConnection(this::tryRemovePublicShareRemote);
    }

    private boolean tryRemovePublicShareRemote() {
        // Only one request at a time: a call made while another request is pending returns false
        // without starting anything.
        if (disposables.size() == 0) {
            // The server delete runs first, and the local row is removed only after it completes,
            // so a server error leaves the database unchanged. The Boolean from the callable is
            // ignored.
            disposables.add(api.deleteShare(shareId)
                    .andThen(Completable.fromCallable(() -> deleteShareFromDatabase(shareId)))
                    .observeOn(observeScheduler)
                    .subscribe(() -> {
                        invokeIfEventHandlerPresent(LinkDetailEventHandler::shareWasRemovedSuccessfully);
                        // Clearing after the callback resets the busy state so the next action can
                        // start.
                        disposables.clear();
                    }, e -> {
                        showError(e);
                        disposables.clear();
                    }));
            return true;
        }
        return false;
    }

    public boolean tryChangePublicShareDuration(Share.ShareDurationOption shareDuration) {
        return ensureInternetConnection(() -> tryChangePublicShareDurationRemote(shareDuration));
    }

    private boolean tryChangePublicShareDurationRemote(Share.ShareDurationOption shareDuration) {
        if (disposables.size() == 0) {
            // The updated share is mapped, its file is fetched by fileId and paired with it, and
            // then both are written locally before the stored share is emitted.
            disposables.add(api.updateShare(shareId, new UpdatePublicShare(convertShareDuration(shareDuration)))
                    .map(this::extractDataAndTryToUpdateQuota)
                    .switchMap(share -> api.getFile(share.fileId)
                            .map(metaPackage -> Pair.create(metaPackage.data, share)))
                    .map(this::updateDatabase)
                    .observeOn(observeScheduler)
                    .subscribe(share -> invokeIfEventHandlerPresent(h -> h.shareWasUpdatedSuccessfully(share)),
                            e -> {
                                showError(e);
                                disposables.clear();
                            }, disposables::clear));
            return true;
        }
        return false;
    }

    /**
     * Maps the UI option to the API lifetime: ONE_WEEK, TWO_WEEKS and ONE_MONTH map by name, and
     * every other option falls through to INFINITE.
     */
    private ShareLifetime convertShareDuration(Share.ShareDurationOption shareDuration){
        ShareLifetime shareLifetime;
        switch (shareDuration){
            case ONE_WEEK:
                shareLifetime = ShareLifetime.ONE_WEEK;
                break;
            case TWO_WEEKS:
                shareLifetime = ShareLifetime.TWO_WEEKS;
                break;
            case ONE_MONTH:
                shareLifetime = ShareLifetime.ONE_MONTH;
                break;
            default:
                shareLifetime = ShareLifetime.INFINITE;
                break;
        }

        return shareLifetime;
    }

    /**
     * Returns whether any row was deleted; deleteById reports the number of rows removed.
     */
    private Boolean deleteShareFromDatabase(long shareId) throws SQLException {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            Dao<Share, Long> shareDao = database.aquireDao(Share.class);
            return shareDao.deleteById(shareId) > 0;
        });
    }

    /**
     * Converts the metadata and share pair into a File and writes it inside one transaction, so a
     * failure rolls back both tables. Returns the file's first share, or null if it has none.
     */
    private Share updateDatabase(Pair<FileMetadata, PublicShare> metadataShare) throws SQLException {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            Dao<File, Long> fileDao = database.aquireDao(File.class);
            Dao<Share, Long> shareDao = database.aquireDao(Share.class);
            File file = publicShareConverter.convert(metadataShare);
            // update returns the count of changed rows. Zero means the file is not stored locally,
            // and in that case its shares are not written either.
            if (fileDao.update(file) > 0) {
                for (Share share : file.shareInfos) {
                    shareDao.createOrUpdate(share);
                }
            }
            return Iterables.getFirst(file.shareInfos, null);
        });
    }

    /**
     * The base class is disposed first. The local container is disposed only if it is not already
     * disposed, as reported by the override below.
     */
    @Override
    public void dispose() {
        super.dispose();
        if(!this.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Reflects only this class's container, not any state held by the base class.
     */
    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
