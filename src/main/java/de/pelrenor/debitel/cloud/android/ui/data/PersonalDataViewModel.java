/*
 * Exposes the signed-in user's profile data as bindable fields (display name, username, storage
 * usage text, product name, initials and a profile picture cache signature) and uploads or deletes
 * the profile picture. The constructor reads the starting values from CloudPreferences. After
 * that, onSharedPreferenceChanged re-reads only the field whose preference key changed. The
 * username comes from the current-account stream, and cacheSignature mirrors a relay passed in
 * from outside, so a new signature written after a picture change also reaches the relay's other
 * subscribers. Uploads and deletions share runningActions, so only one picture request runs at a
 * time. dispose releases the subscriptions and unregisters the preference listener.
 */
package de.pelrenor.debitel.cloud.android.ui.data;

import android.content.SharedPreferences;
import android.databinding.ObservableField;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.UploadBody;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.mailapi.glide.ImageType;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.entities.Quota;
import de.pelrenor.debitel.cloud.android.fileimport.FileContainer;
import de.pelrenor.debitel.cloud.android.ui.CloudViewModel;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import org.apache.commons.lang3.StringUtils;

public class PersonalDataViewModel extends CloudViewModel<PersonalDataEventHandler>
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Display name from preferences; it falls back to the unknown-username text when the
     * preference is unset.
     */
    public final ObservableField<String> name;
    public final ObservableField<String> username;
    public final ObservableField<String> storage;
    public final ObservableField<String> product;
    /**
     * Follows the shared relay and becomes a new timestamp string after each successful upload or
     * deletion.
     */
    public final ObservableField<String> cacheSignature;
    /**
     * User initials from preferences, or an empty string when they are unset.
     */
    public final ObservableField<String> fallbackText;

    private final PersonalDataResources personalDataResources;
    private final Scheduler observeScheduler;
    /**
     * Shared through the constructor, so values accepted here are published to every subscriber of
     * the same relay, not only to this view model.
     */
    private final Relay<String> profilePictureCacheSignature;
    /**
     * Long-lived subscriptions for the account and the relay; whether this container is disposed
     * is what isDisposed reports.
     */
    private final CompositeDisposable disposables;
    /**
     * Holds at most one in-flight picture request; an empty container is the condition for
     * starting a new one.
     */
    private final CompositeDisposable runningActions;
    private final MailApi api;

    public PersonalDataViewModel(MailApi api,
                                 Scheduler observeScheduler,
                                 CloudPreferences preferences,
                                 ErrorResolver errorResolver,
                                 PersonalDataResources personalDataResources,
                                 BehaviorRelay<Boolean> internetAvailableRelay,
                                 AccountAccessorProvider accountAccessorProvider,
                                 Relay<String> profilePictureCacheSignature) {
        super(preferences, errorResolver, personalDataResources, internetAvailableRelay);
        this.disposables = new CompositeDisposable();
        this.runningActions = new CompositeDisposable();
        this.api = api;
        this.observeScheduler = observeScheduler;
        this.personalDataResources = personalDataResources;
        this.profilePictureCacheSignature = profilePictureCacheSignature;
        // Starting values are read once here; later changes arrive only through
        // onSharedPreferenceChanged.
        this.name = new ObservableField<>(getUserDisplayName(preferences, personalDataResources));
        this.username = new ObservableField<>("");
        this.storage = new ObservableField<>(getStorageText(preferences, personalDataResources));
        this.product = new ObservableField<>(getProductName(preferences));
        this.cacheSignature = new ObservableField<>("");
        this.fallbackText = new ObservableField<>(getFallbackText(preferences));
        // An absent account sets the localized unknown-username text instead of leaving the field
        // empty.
        disposables.add(
            accountAccessorProvider.getCurrentAccount().subscribe(
                currentAccount -> {
                    if (currentAccount.isPresent()) {
                        username.set(currentAccount.get().getUsername());
                    } else {
                        username.set(personalDataResources.getUnknownUsername());
                    }
                }
            )
        );

        disposables.add(profilePictureCacheSignature.subscribe(this.cacheSignature::set));
        // Registered after every field is initialised, because the callback writes to those
        // fields; dispose unregisters it again.
        this.preferences.registerOnSharedPreferenceChangeListener(this);
    }

    private static String getUserDisplayName(CloudPreferences preferences,
                                             PersonalDataResources personalDataResources) {
        return preferences.getString(
                "de.pelrenor.debitel.cloud.android.content.preferences.USER_DISPLAY_NAME",
                personalDataResources.getUnknownUsername()
        );
    }

    private static String getProductName(CloudPreferences preferences) {
        return preferences.getString(
                "de.pelrenor.debitel.cloud.android.content.preferences.MAIN_PRODUCT_NAME",
                ""
        );
    }

    /**
     * A valid quota gives the formatted usage text; otherwise the quota's alternativeText is shown
     * as it is.
     */
    private static String getStorageText(CloudPreferences preferences, PersonalDataResources personalDataResources) {
        Quota quota = preferences.getQuota();
        if (quota.isValid()) {
            return getPrettyFormattedStorageText(quota, personalDataResources);
        } else {
            return quota.alternativeText;
        }
    }

    private static String getFallbackText(CloudPreferences preferences) {
        return preferences.getString("de.pelrenor.debitel.cloud.android.content.preferences.USER_INITIALS", "");
    }

    /**
     * Passes three strings in a fixed order: percentage used with a percent sign (for example 42
     * becomes "42%"), total storage space, and used bytes, both as pretty sizes. The order must
     * match what getStorage expects.
     */
    private static String getPrettyFormattedStorageText(Quota quota, PersonalDataResources personalDataResources) {
        return personalDataResources.getStorage(
                Integer.toString(quota.getUsedPercentage()) + "%",
                Utils.prettyDataSize(quota.getStorageSpace(), false),
                Utils.prettyDataSize(quota.used, false)
        );
    }

    public ImageType getImageType() {
        return ImageType.PROFILE_PICTURE;
    }

    public void openPhotoOptionsDialog() {
        invokeIfEventHandlerPresent(PersonalDataEventHandler::openPhotoOptionsDialog);
    }

    /**
     * Returns the result of ensureInternetConnection. The remote step itself returns false when
     * another picture request is still running.
     */
    public boolean setProfilePicture(FileContainer fileContainer) {
        return ensureInternetConnection(() -> setProfilePictureRemote(fileContainer));
    }

    private boolean setProfilePictureRemote(FileContainer fileContainer) {
        // An empty runningActions means no upload or deletion is in flight, so at most one runs at
        // a time.
        if (runningActions.size() == 0) {
            UploadBody uploadBody = new UploadBody(
                    fileContainer.getFile(),
                    fileContainer.getContentType()
            );
            runningActions.add(
                    api.uploadProfilePicture(uploadBody)
                            .observeOn(observeScheduler)
                            .subscribe(
                                    () -> {
                                        // Cleared first so a new picture action can start;
                                        // clearing also disposes the finished subscription.
                                        runningActions.clear();
                                        // A fresh timestamp signature reaches cacheSignature and
                                        // any other relay subscribers before the handler is told
                                        // about the update.
                                        profilePictureCacheSignature.accept(getProfilePictureCacheSignature());
                                        invokeIfEventHandlerPresent(PersonalDataEventHandler::profilePictureWasUpdated);
                                    },
                                    (e) -> {
                                        // The error path also clears the container, so a failed
                                        // upload does not block later attempts.
                                        runningActions.clear();
                                        showError(e);
                                    }
                            )
            );
            // True means the request was started, not that it succeeded; the outcome arrives later
            // through the callbacks.
            return true;
        }
        return false;
    }

    public boolean deleteProfilePicture() {
        return ensureInternetConnection(this::deleteProfilePictureRemote);
    }

    /**
     * Uses the same one-at-a-time gate and completion steps as the upload; success notifies
     * profilePictureWasDeleted instead.
     */
    private boolean deleteProfilePictureRemote() {
        if (runningActions.size() == 0) {
            runningActions.add(
                    api.deleteProfilePicture()
                            .observeOn(observeScheduler)
                            .subscribe(
                                    () -> {
                                        runningActions.clear();
                                        profilePictureCacheSignature.accept(getProfilePictureCacheSignature());
                                        invokeIfEventHandlerPresent(PersonalDataEventHandler::profilePictureWasDeleted);
                                    },
                                    e -> {
                                        runningActions.clear();
                                        showError(e);
                                    }
                            )
            );
            return true;
        }

        return false;
    }

    /**
     * Current time in milliseconds as a decimal string. Two changes within the same millisecond
     * would produce the same signature.
     */
    private static String getProfilePictureCacheSignature() {
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // StringUtils.equals accepts a null key, which then matches no branch. Keys not listed
        // here are ignored.
        if (StringUtils.equals("de.pelrenor.debitel.cloud.android.content.preferences.USER_DISPLAY_NAME", key)) {
            this.name.set(getUserDisplayName(preferences, personalDataResources));
        } else if (StringUtils.equals("de.pelrenor.debitel.cloud.android.content.preferences.MAIN_PRODUCT_NAME", key)) {
            this.product.set(getProductName(preferences));
        } else if (StringUtils.equals(Quota.PREFERENCE_KEY_QUOTA_USED, key)) {
            this.storage.set(getStorageText(preferences, personalDataResources));
        } else if (StringUtils.equals("de.pelrenor.debitel.cloud.android.content.preferences.USER_INITIALS", key)) {
            this.fallbackText.set(getFallbackText(preferences));
        }
    }


    /**
     * super.dispose runs on every call. The local cleanup is guarded by the disposables state, so
     * repeat calls skip it.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (!isDisposed()) {
            disposables.dispose();
            runningActions.dispose();
            this.preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public boolean isDisposed() {
        // Reflects only the disposables container, not runningActions or the superclass.
        return disposables.isDisposed();
    }
}
