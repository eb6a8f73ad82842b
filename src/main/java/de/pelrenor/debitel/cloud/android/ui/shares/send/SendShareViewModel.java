/*
 * Creates a private or public share for one file, stores the server's answer locally and notifies
 * the screen. Each public try method goes through ensureInternetConnection and then starts one
 * RxJava chain. The chain creates the share, maps its payload, fetches the file's metadata,
 * converts the pair into a File entity and writes it in a database transaction, then reports
 * success or shows the error on observeScheduler. The CompositeDisposable doubles as a busy flag,
 * so only one share request runs at a time, and it is emptied again when the chain completes or
 * fails.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.send;

import android.support.v4.util.Pair;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.CreatePrivateShare;
import de.elnonix.mailapi.entities.CreatePublicShare;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.entities.ShareLifetime;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.ui.CloudViewModel;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.sql.SQLException;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class SendShareViewModel extends CloudViewModel<SendShareEventHandler> {
    /**
     * Holds the single in-flight request; a non-zero size means a share is still being created,
     * and clear() after completion or error allows another attempt.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final long fileId;
    private final MailApi api;
    private final Scheduler observeScheduler;
    private final CloudDatabase database;

    private final EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> privateShareConverter;
    private final EntityConverter<Pair<FileMetadata, PublicShare>, File> publicShareConverter;

    public SendShareViewModel(long fileId, MailApi api, ErrorResolver errorResolver, ShareResources shareResources, Scheduler observeScheduler, CloudPreferences cloudPreferences, CloudDatabase database, BehaviorRelay<Boolean> internetAvailabilityRelay, EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> privateShareConverter, EntityConverter<Pair<FileMetadata, PublicShare>, File> publicShareConverter) {
        super(cloudPreferences, errorResolver, shareResources, internetAvailabilityRelay);

        this.fileId = fileId;

        this.api = api;
        this.observeScheduler = observeScheduler;
        this.database = database;

        this.privateShareConverter = privateShareConverter;
        this.publicShareConverter = publicShareConverter;
    }

    /**
     * Returns whatever ensureInternetConnection yields for the wrapped remote call; the remote
     * call returns false when nothing was started.
     */
    public boolean tryCreatePrivateShare(final String[] recipients, final String message) {
        return ensureInternetConnection(() -> tryCreatePrivateShareRemote(recipients, message));
    }

    @SuppressWarnings("UnnecessaryLambda")
    private boolean tryCreatePrivateShareRemote(final String[] recipients, final String message) {
        // ArrayUtils.isEmpty is true for null as well as for a zero-length array, so a share with
        // no recipients is never sent.
        if (ArrayUtils.isEmpty(recipients)) {
            return false;
        }

        // Guards against a second request while the first runs: with one subscription held, size()
        // is 1 and the call returns false.
        if (disposables.size() != 0) {
            return false;
        }

        // The insert sits before observeOn, so only the success and error callbacks are moved to
        // observeScheduler; switchMap pairs each share result with freshly fetched file metadata,
        // and an SQLException from the insert reaches the error callback.
        disposables.add(api.createPrivateShare(new CreatePrivateShare.Builder(fileId)
                .shareEmailRecipients(recipients)
                .messageToRecipients(message)
                .build())
                .map(this::extractDataAndTryToUpdateQuota)
                .switchMap(privateShares -> api.getFile(fileId).map(fileMetadataMetaPackage -> Pair.create(fileMetadataMetaPackage.data, privateShares)))
                .map(this::insertPrivateShareIntoDatabase)
                .observeOn(observeScheduler)
                .subscribe((Consumer<File>) file -> invokeIfEventHandlerPresent(SendShareEventHandler::privateShareWasCreatedSuccessfully),
                        throwable -> {
                            // The error is shown and the subscription is dropped, so size()
                            // returns to 0 and the user can retry; completion clears the same way
                            // through disposables::clear.
                            showError(throwable);
                            disposables.clear();
                        }, disposables::clear));

        // True only means the request was started; the outcome arrives later through the event
        // handler or showError.
        return true;
    }

    public boolean tryCreatePublicShare(final String[] recipients, final String message, final Share.ShareDurationOption shareDurationOption) {
        return ensureInternetConnection(() -> tryCreatePublicShareRemote(recipients, message, shareDurationOption));
    }

    @SuppressWarnings("UnnecessaryLambda")
    private boolean tryCreatePublicShareRemote(final String[] recipients, final String message, final Share.ShareDurationOption shareDurationOption) {
        if (ArrayUtils.isEmpty(recipients)) {
            return false;
        }

        if (disposables.size() != 0) {
            return false;
        }

        // Differs from the private chain only in the request's lifetime and in carrying a single
        // PublicShare instead of a list.
        disposables.add(api.createPublicShare(new CreatePublicShare.Builder(fileId)
                .shareEmailRecipients(recipients)
                .messageToRecipients(message)
                .shareLifetime(convertShareDuration(shareDurationOption))
                .build())
                .map(this::extractDataAndTryToUpdateQuota)
                .switchMap(publicShare -> api.getFile(fileId).map(fileMetadataMetaPackage -> Pair.create(fileMetadataMetaPackage.data, publicShare)))
                .map(this::insertPublicShareIntoDatabase)
                .observeOn(observeScheduler)
                .subscribe((Consumer<File>) file -> invokeIfEventHandlerPresent(SendShareEventHandler::publicShareWasCreatedSuccessfully), throwable -> {
                    showError(throwable);
                    disposables.clear();
                }, disposables::clear));

        return true;
    }

    /**
     * ONE_WEEK, TWO_WEEKS and ONE_MONTH map to their namesakes and any other constant falls to
     * INFINITE; a null option makes the switch throw NullPointerException.
     */
    private ShareLifetime convertShareDuration(final Share.ShareDurationOption shareDurationOption) {
        switch (shareDurationOption) {
            default: {
                return ShareLifetime.INFINITE;
            }
            case ONE_WEEK: {
                return ShareLifetime.ONE_WEEK;
            }
            case TWO_WEEKS: {
                return ShareLifetime.TWO_WEEKS;
            }
            case ONE_MONTH: {
                return ShareLifetime.ONE_MONTH;
            }
        }
    }

    @SuppressWarnings("Duplicates")
    private File insertPrivateShareIntoDatabase(final Pair<FileMetadata, List<PrivateShare>> fileMetadataPrivateSharePair) throws SQLException {
        // Runs in one transaction, so an exception from the converter or any DAO call rolls back
        // every write and propagates to the stream's error callback.
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            final Dao<File, Long> fileDao = database.aquireDao(File.class);
            final Dao<Share, Long> shareDao = database.aquireDao(Share.class);

            final File file = privateShareConverter.convert(fileMetadataPrivateSharePair);

            // update returns the number of rows changed; shares are written only when a row for
            // this file already exists, so 0 rows leaves the share table untouched.
            if (fileDao.update(file) > 0) {
                for (final Share shareInfo : file.shareInfos) {
                    shareDao.createOrUpdate(shareInfo);
                }
            }

            // Reloads the entity from the database so the returned File reflects stored values,
            // not just the converter's output.
            fileDao.refresh(file);

            return file;
        });
    }

    @SuppressWarnings("Duplicates")
    private File insertPublicShareIntoDatabase(final Pair<FileMetadata, PublicShare> fileMetadataPublicSharePair) throws SQLException {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            final Dao<File, Long> fileDao = database.aquireDao(File.class);
            final Dao<Share, Long> shareDao = database.aquireDao(Share.class);

            final File file = publicShareConverter.convert(fileMetadataPublicSharePair);

            if (fileDao.update(file) > 0) {
                for (final Share shareInfo : file.shareInfos) {
                    shareDao.createOrUpdate(shareInfo);
                }
            }

            fileDao.refresh(file);

            return file;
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
