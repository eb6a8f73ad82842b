/*
 * Creates a public share link for one file and reports its URL. Each request first passes an
 * internet check, then asks the mail API to create the share and fetches the file's metadata. It
 * converts both into a File entity, stores it with its shares in one database transaction, and
 * extracts the URL of the share whose type is "public". The CompositeDisposable doubles as a busy
 * flag: while it holds a subscription, further requests are refused, and it is cleared when the
 * stream completes or fails. Results and errors are delivered on the observe scheduler.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.chooser.publiclink;

import android.support.v4.util.Pair;

import com.google.common.collect.Iterables;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.CreatePublicShare;
import de.elnonix.mailapi.entities.FileMetadata;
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

import java.sql.SQLException;

import org.apache.commons.lang3.ArrayUtils;

public class PublicLinkViewModel extends CloudViewModel<PublicLinkEventHandler> {
    /**
     * Holds at most one in-flight create request, because a subscription is added only when it is
     * empty; disposing it ends the view model.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MailApi api;
    private final long fileId;
    private final Scheduler observeScheduler;
    private final CloudDatabase database;
    private final EntityConverter<Pair<FileMetadata, PublicShare>, File> publicShareConverter;

    public PublicLinkViewModel(final long fileId,
                               final MailApi api,
                               final Scheduler observeScheduler,
                               final CloudPreferences preferences,
                               final CloudDatabase database,
                               final ErrorResolver errorResolver,
                               final ShareResources shareResources,
                               final BehaviorRelay<Boolean> internetAvailabilityRelay,
                               final EntityConverter<Pair<FileMetadata, PublicShare>, File> publicShareConverter) {
        super(preferences, errorResolver, shareResources, internetAvailabilityRelay);
        this.api = api;
        this.fileId = fileId;
        this.observeScheduler = observeScheduler;
        this.database = database;
        this.publicShareConverter = publicShareConverter;
    }

    /**
     * Overload without recipients: the empty array makes the remote call skip the email recipient
     * and message fields.
     */
    public boolean tryCreatePublicShare(final Share.ShareDurationOption durationOption) {
        return tryCreatePublicShare(durationOption, new String[]{}, "");
    }

    public boolean tryCreatePublicShare(final Share.ShareDurationOption durationOption,
                                        final String[] receiverEmailAddresses,
                                        final String optionalMessage) {
        // The remote attempt runs only through the base class's ensureInternetConnection, and the
        // boolean it yields is returned to the caller.
        return ensureInternetConnection(() -> tryCreatePublicShareRemote(durationOption, receiverEmailAddresses, optionalMessage));
    }

    private boolean tryCreatePublicShareRemote(final Share.ShareDurationOption durationOption,
                                               final String[] receiverEmailAddresses,
                                               final String optionalMessage) {
        // A non-empty container means a request is still running, so a repeated call returns false
        // instead of creating a duplicate share. A return of true means a request was started, not
        // that it succeeded.
        if (disposables.size() == 0) {
            final CreatePublicShare.Builder builder = new CreatePublicShare.Builder(fileId)
                    .shareLifetime(convertShareDuration(durationOption));

            // isNotEmpty is false for a null or empty array, so in that case neither recipients
            // nor optionalMessage are sent, even if a message was given.
            if (ArrayUtils.isNotEmpty(receiverEmailAddresses)) {
                builder.shareEmailRecipients(receiverEmailAddresses)
                        .messageToRecipients(optionalMessage);
            }

            // Chain: create the share, fetch the file's metadata and pair it with the share,
            // persist both, then pick the stored share of type "public". Iterables.find throws
            // NoSuchElementException if none exists, which reaches the error handler. The
            // subscription stays in disposables, keeping the busy check closed until completion,
            // when clear() reopens it. The success callback is only invoked if an event handler is
            // attached.
            disposables.add(api.createPublicShare(builder.build())
                    .map(this::extractDataAndTryToUpdateQuota)
                    // fetch FileMetadata and create File-entry
                    .switchMap(publicShare -> api.getFile(fileId)
                            .map(metadata -> Pair.create(metadata.data, publicShare)))
                    .map(this::insertIntoDatabase)
                    // find the public share of the stored file
                    .map(file -> Iterables.find(file.shareInfos, share -> "public".equals(share.type)))
                    .map(share -> share.url)
                    .observeOn(observeScheduler)
                    .subscribe(
                            publicLink -> invokeIfEventHandlerPresent(eventHandler -> eventHandler.publicShareWasCreatedSuccessfully(publicLink)),
                            throwable -> {
                                // Failures from any step, including the database transaction, are
                                // reported through the base class.
                                showError(throwable);
                                // Clearing frees the busy flag so the user can retry; unlike
                                // dispose(), clear() leaves the container usable for the next
                                // request.
                                disposables.clear();
                            },
                            disposables::clear
                    ));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps the UI duration choice to an API lifetime. Any option other than the three listed
     * becomes INFINITE, and a null option throws NullPointerException at the switch.
     */
    private ShareLifetime convertShareDuration(final Share.ShareDurationOption durationOption) {
        switch (durationOption) {
            case ONE_WEEK:
                return ShareLifetime.ONE_WEEK;
            case TWO_WEEKS:
                return ShareLifetime.TWO_WEEKS;
            case ONE_MONTH:
                return ShareLifetime.ONE_MONTH;
            default:
                return ShareLifetime.INFINITE;
        }
    }

    /**
     * One transaction, so the file row and its shares are written together or not at all. Shares
     * are written once createOrUpdate() has stored the file row with this id.
     */
    private File insertIntoDatabase(final Pair<FileMetadata, PublicShare> pair) throws SQLException {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            final Dao<File, Long> fileDao = database.aquireDao(File.class);
            final Dao<Share, String> shareDao = database.aquireDao(Share.class);
            final File file = publicShareConverter.convert(pair);

            // getNumLinesChanged() is 0 when createOrUpdate wrote nothing, in which case the share
            // rows are not written either.
            if (fileDao.createOrUpdate(file).getNumLinesChanged() > 0) {
                for (final Share shareInfo : file.shareInfos) {
                    shareDao.createOrUpdate(shareInfo);
                }
            }

            // Reloads the file's fields from its stored row before returning it to the stream.
            fileDao.refresh(file);
            return file;
        });
    }

    /**
     * Base-class disposal runs first; the guard keeps the request container from being disposed a
     * second time.
     */
    @Override
    public void dispose() {
        super.dispose();

        if (!isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Reads the container's state, so the view model counts as disposed exactly when its request
     * container is.
     */
    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
