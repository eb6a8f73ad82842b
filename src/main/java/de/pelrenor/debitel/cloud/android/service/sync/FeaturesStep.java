/*
 * Fetches the customer profile and mirrors parts of it into preferences: feature flags and
 * features, root folder id, display name, initials and main product name. Most updaters compare
 * against the stored value and write only on change. updateFeatures writes every time. Errors are
 * logged rather than thrown, so the plan continues, and an HTTP 401 clears the default
 * preferences. cancelStep disposes the shared CompositeDisposable, which also acts as this step's
 * cancelled flag.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.SyncStats;

import com.google.common.base.Optional;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.Customer;
import de.elnonix.twig.Twig;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.service.sync.observers.DataObserver;
import de.pelrenor.debitel.cloud.android.utils.Flags;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import io.reactivex.disposables.CompositeDisposable;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.HttpException;

public class FeaturesStep implements PlanStep {

    private final static Logger LOG = LoggerFactory.getLogger("step_features");
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MailApi mailApi;
    private final CloudPreferences preferences;
    private DefaultPreferences defaultPreferences;

    public FeaturesStep(MailApi mailApi, CloudPreferences preferences, DefaultPreferences defaultPreferences) {
        this.mailApi = mailApi;
        this.preferences = preferences;
        this.defaultPreferences = defaultPreferences;
    }

    @Override
    public void doStep(SyncStats syncResult) throws PlanException {

        // A disposed CompositeDisposable stays disposed, so every later doStep on this instance
        // returns here.
        if (disposables.isDisposed()) {
            LOG.info("Step is cancelled.");
            return;
        }

        try {
            // The observer joins the disposables when it starts, so a cancel during the blocking
            // call disposes it.
            DataObserver<Customer> customerObserver = new CustomerObserver(disposables);
            mailApi.getCustomer()
                    .blockingSubscribe(customerObserver);
            Optional<Customer> optionalCustomer = customerObserver.getOrThrow();
            // An empty result leaves every stored preference unchanged.
            if (optionalCustomer.isPresent()) {
                Customer customer = optionalCustomer.get();
                updateFeatures(customer);
                updateRootFolderId(customer);
                updateDisplayName(customer);
                updateDisplayInitials(customer);
                updateMainProductName(customer);
            }
        } catch (Exception e) {
            // Only an HTTP 401 clears the default preferences. Every exception is logged and then
            // swallowed.
            if (e instanceof HttpException) {
                int statusCode = ((HttpException) e).code();
                if (statusCode == 401) {
                    defaultPreferences.clear();
                }
            }
            LOG.error("Exception while fetching customer.", e);
        }
    }

    private void updateDisplayName(Customer customer) {
        String oldDisplayName = preferences.getString("de.pelrenor.debitel.cloud.android.content.preferences.USER_DISPLAY_NAME", "");
        // Joins the names with a space and trims the result. For example, "Ada" and "" give "Ada "
        // and then "Ada".
        String newDisplayName = (customer.firstName + " " + customer.lastName).trim();
        if (!StringUtils.equals(oldDisplayName, newDisplayName)) {
            // The log entry is written only when putString reports success.
            if (preferences.putString("de.pelrenor.debitel.cloud.android.content.preferences.USER_DISPLAY_NAME", newDisplayName)) {
                LOG.info("New display name set: {}", newDisplayName);
            }
        }
    }

    private void updateDisplayInitials(Customer customer) {
        String oldDisplayInitials = preferences.getString("de.pelrenor.debitel.cloud.android.content.preferences.USER_INITIALS", "");
        // Null names become empty strings, and each name is cut to its first character. For
        // example, "ada" and "lovelace" give "a" + "l" = "al", which capitalize turns into "Al".
        String firstChar = StringUtils.truncate(Utils.nvl(customer.firstName, ""), 1);
        String lastChar = StringUtils.truncate(Utils.nvl(customer.lastName, ""), 1);
        String newDisplayInitials = StringUtils.capitalize(firstChar + lastChar);
        if (!StringUtils.equals(oldDisplayInitials, newDisplayInitials)) {
            if (preferences.putString("de.pelrenor.debitel.cloud.android.content.preferences.USER_INITIALS", newDisplayInitials)) {
                LOG.info("New display initials set: {}", newDisplayInitials);
            }
        }
    }

    private void updateFeatures(Customer data) {
        // The flags are rebuilt from an empty mask on every call, so a feature the server switches
        // off is cleared.
        Flags flags = new Flags(0);
        if (data.features.hasDocumentView) {
            flags = flags.set(1);
        }
        if (data.features.hasReminders) {
            flags = flags.set(4);
        }
        if (data.features.hasDocumentScanner) {
            flags = flags.set(2);
        }
        // Both the flag mask and the full features object are stored on every call, even when
        // nothing changed.
        preferences.putFlags(CloudPreferences.KEY_FEATURE_FLAGS, flags);
        preferences.putFeatures(data.features);
        LOG.info("Features set {}", flags.bitMask);
    }

    private void updateRootFolderId(Customer data) {
        // A missing value reads as 0L. If the server also reports 0, nothing is written.
        long oldRootFolderId = preferences.getLong("de.pelrenor.debitel.cloud.android.content.preferences.ROOT_FOLDER_ID", 0L);
        if (oldRootFolderId != data.rootFolderId) {
            if (preferences.putLong("de.pelrenor.debitel.cloud.android.content.preferences.ROOT_FOLDER_ID", data.rootFolderId)) {
                LOG.info("New root folderId set: {}", data.rootFolderId);
            }
        }
    }

    private void updateMainProductName(Customer data) {
        String oldProductName = preferences.getString("de.pelrenor.debitel.cloud.android.content.preferences.MAIN_PRODUCT_NAME", "");
        // StringUtils.equals is null-safe, so a null product name counts as a change from the
        // empty default.
        if (!StringUtils.equals(oldProductName, data.mainProduct)) {
            if (preferences.putString("de.pelrenor.debitel.cloud.android.content.preferences.MAIN_PRODUCT_NAME", data.mainProduct)) {
                Twig.info("New main product name set: {}", data.mainProduct);
            }
        }
    }

    @Override
    public void cancelStep() {
        // Disposing also ends a CustomerObserver that is still running and marks the step as
        // cancelled for doStep.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Adds itself to the step's disposables when subscribed, tying the customer request to
     * cancelStep.
     */
    private static class CustomerObserver extends DataObserver<Customer> {

        private final CompositeDisposable compositeDisposable;

        CustomerObserver(CompositeDisposable compositeDisposable) {
            this.compositeDisposable = compositeDisposable;
        }

        @Override
        protected void onStart() {
            compositeDisposable.add(this);
        }
    }

}
