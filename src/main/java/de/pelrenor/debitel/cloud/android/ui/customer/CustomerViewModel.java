package de.pelrenor.debitel.cloud.android.ui.customer;

import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.Customer;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.ui.BaseResources;
import de.pelrenor.debitel.cloud.android.ui.CloudViewModel;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

public class CustomerViewModel extends CloudViewModel<CustomerEventHandler> {

    private static final String PREFERENCES_ROOT_FOLDER_ID =
            "de.pelrenor.debitel.cloud.android.content.preferences.ROOT_FOLDER_ID";
    /**
     * This is the default when nothing is stored. A remote id equal to it is treated as already
     * stored and is not written.
     */
    private static final long NO_STORED_VALUE = 0L;

    private final MailApi mailApi;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Scheduler observeScheduler;

    public CustomerViewModel(
            MailApi mailApi, CloudPreferences preferences, ErrorResolver errorResolver,
            Scheduler observeScheduler,
            BaseResources baseResources, BehaviorRelay<Boolean> online) {
        super(preferences, errorResolver, baseResources, online);
        this.mailApi = mailApi;
        this.observeScheduler = observeScheduler;
    }

    /**
     * Updates the user's root folder id from the remote customer data.
     * This might result in a asynchronous remote call from this class to a server. Use
     * {@link #attachEventHandler} to get notified if this operation also resulted
     * in any changes.
     *
     * @return returns whether the attempt was allowed to start or not. For example,
     * {@link CustomerViewModel#updateRootId()} will return {@code false} if there is already
     * a request in progress or no internet connection is available
     */
    public boolean updateRootId() {
        // Connectivity is checked first. The remote update runs only when online.
        return ensureInternetConnection(this::updateRootIdRemote);
    }

    public boolean updateRootIdRemote() {
        // An empty container means no request is running, which limits this to a single request at
        // a time.
        if (disposables.size() == 0) {
            // The subscription stays in the container until an error or completion clears it.
            disposables.add(
                    mailApi.getCustomer()
                            .map(this::updateRootFolderId)
                            .observeOn(observeScheduler)
                            .subscribe(success -> {
                                        if (success) {
                                            invokeIfEventHandlerPresent(
                                                    CustomerEventHandler::rootFolderIdWasUpdated);
                                        }
                                    },
                                    e -> {
                                        // Clearing frees the slot, so a later updateRootId can
                                        // start a new request.
                                        disposables.clear();
                                        showError(e);
                                    },
                                    disposables::clear));
            return true;
        }
        return false;
    }

    private boolean updateRootFolderId(Customer customer) {
        if (preferences.getLong(
                PREFERENCES_ROOT_FOLDER_ID, NO_STORED_VALUE)
                == customer.rootFolderId) {
            // When the id is unchanged, this reports false, so no update callback fires.
            return false;
        }

        return preferences.putLong(
                PREFERENCES_ROOT_FOLDER_ID, customer.rootFolderId);
    }

    @Override
    public void dispose() {
        super.dispose();

        // Repeated dispose calls skip disposing the container again.
        if (!isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        // The disposed state is taken from the request container.
        return disposables.isDisposed();
    }
}
