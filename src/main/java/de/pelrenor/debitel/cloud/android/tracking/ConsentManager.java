/*
 * Ties tracking consent to the features stream. Whenever the hasAds flag changes, Adjust, its
 * stored setting and the Firebase tracker are all switched to match, in that order. The
 * subscription starts in the constructor.
 */
package de.pelrenor.debitel.cloud.android.tracking;

import de.pelrenor.debitel.cloud.android.content.CloudPreferences;

public class ConsentManager {

    private final Tracker firebaseTracker;
    private final AdjustTracker adjustTracker;
    private final AdjustSettingsProvider adjustSettingsProvider;

    public ConsentManager(CloudPreferences preferences, Tracker firebaseTracker, AdjustTracker adjustTracker, AdjustSettingsProvider adjustSettingsProvider) {

        this.firebaseTracker = firebaseTracker;
        this.adjustTracker = adjustTracker;
        this.adjustSettingsProvider = adjustSettingsProvider;

        preferences.featuresPublisher
                .map(features -> features.hasAds)
                .distinctUntilChanged()
                .subscribe(this::enableTracking);
    }

    private void enableTracking(Boolean enabled) {

        adjustTracker.enableTracking(enabled);
        adjustSettingsProvider.setTrackingEnabled(enabled);
        firebaseTracker.enableTracking(enabled);
    }
}
