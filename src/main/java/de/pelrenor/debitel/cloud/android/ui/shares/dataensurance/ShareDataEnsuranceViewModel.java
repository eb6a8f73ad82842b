/*
 * View model that fetches one share owner, combines it with the current customer, stores the
 * result and then notifies the fragment's event handler. fetchShareOwner goes through the base
 * class's ensureInternetConnection before the remote call. The CompositeDisposable doubles as a
 * busy flag: a request is only started while it is empty, and it is emptied again when the request
 * errors or completes.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.dataensurance;

import android.support.v4.util.Pair;

import com.j256.ormlite.misc.TransactionManager;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.Customer;
import de.elnonix.mailapi.entities.ShareOwner;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.FileOwner;
import de.pelrenor.debitel.cloud.android.ui.BaseResources;
import de.pelrenor.debitel.cloud.android.ui.CloudViewModel;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

public class ShareDataEnsuranceViewModel extends CloudViewModel<ShareDataEnsuranceEventHandler> {

    private final MailApi mailApi;
    /**
     * Holds at most one running fetch subscription; its size tells fetchShareOwnerRemote whether a
     * request is in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final long shareOwnerCid;
    private final Scheduler observeScheduler;
    private final CloudDatabase database;
    private final EntityConverter<Pair<ShareOwner, Customer>, FileOwner> shareOwnerEntityConverter;

    public ShareDataEnsuranceViewModel(long shareOwnerCid, MailApi mailApi, Scheduler observeScheduler, CloudDatabase database, CloudPreferences preferences, ErrorResolver errorResolver, BaseResources resources, BehaviorRelay<Boolean> internetAvailableRelay, EntityConverter<Pair<ShareOwner, Customer>, FileOwner> shareOwnerEntityConverter) {
        super(preferences, errorResolver, resources, internetAvailableRelay);
        this.shareOwnerCid = shareOwnerCid;
        this.mailApi = mailApi;
        this.observeScheduler = observeScheduler;
        this.database = database;
        this.shareOwnerEntityConverter = shareOwnerEntityConverter;
    }

    public boolean fetchShareOwner() {
        return ensureInternetConnection(this::fetchShareOwnerRemote);
    }

    private boolean fetchShareOwnerRemote() {
        // Starts a request only when no subscription is held, and then returns true. A second call
        // while one runs returns false without starting a new request. zipWith pairs the owner
        // with the customer, and the converter builds the FileOwner. The database write happens
        // before observeOn, so only the callbacks run on observeScheduler.
        if (disposables.size() == 0) {
            disposables.add(
                    mailApi.getShareOwner(shareOwnerCid).
                            zipWith(mailApi.getCustomer(), Pair::create).
                            map(shareOwnerEntityConverter::convert).
                            map(this::insertIntoDatabase).
                            observeOn(observeScheduler).
                            subscribe(
                                    owner -> {
                                        // Notifies only when an event handler is attached; the
                                        // stored owner itself is not passed on.
                                        invokeIfEventHandlerPresent(ShareDataEnsuranceEventHandler::shareOwnerWasFetchedSuccessfully);
                                    },
                                    e -> {
                                        // Clearing before showing the error empties the set, so a
                                        // later fetchShareOwner call can start a new request.
                                        disposables.clear();
                                        showError(e);
                                    },
                                    disposables::clear
                            )
            );
            return true;
        }
        return false;
    }

    /**
     * createOrUpdate runs inside an ORMLite transaction, and the same owner is returned so it
     * continues down the stream. A thrown exception reaches the error callback.
     */
    private FileOwner insertIntoDatabase(FileOwner owner) throws Exception {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            database.aquireDao(FileOwner.class).createOrUpdate(owner);

            return owner;
        });
    }

    @Override
    public void dispose() {
        super.dispose();
        // Disposes the subscriptions after the base class, skipping them if they are already
        // disposed.
        if (!isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        // Reports only the state of this view model's own subscription set, not any state of the
        // base class.
        return disposables.isDisposed();
    }
}
