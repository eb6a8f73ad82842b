/*
 * Sends screen views and click events to Firebase Analytics, gated by the switch held in
 * FirebaseAnalyticsSettingsProvider. The constructor pushes the stored value into Firebase's
 * collection setting. enableTracking then updates the stored switch and Firebase together, so the
 * two stay in step. Each tracking call rereads the switch, so a change applies from the next
 * event.
 */
package de.pelrenor.debitel.cloud.android.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirebaseAnalyticsTracker extends Tracker {

    private static final Logger LOG = LoggerFactory.getLogger("gf_tracking");

    private final FirebaseAnalyticsSettingsProvider firebaseAnalyticsSettingsProvider;

    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsTracker(Context context, FirebaseAnalyticsSettingsProvider firebaseAnalyticsSettingsProvider) {

        super(context);

        this.firebaseAnalyticsSettingsProvider = firebaseAnalyticsSettingsProvider;

        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // Must run after both fields are assigned, since it reads the provider and calls
        // firebaseAnalytics.
        applyFirebaseAnalyticsTrackingPreferenceToTracker();
    }

    @Override
    public void trackScreenView(Activity activity, String viewName) {

        if (isTrackingEnabled()) {
            LOG.info("track screen view {}", viewName);
            firebaseAnalytics.setCurrentScreen(activity, viewName, null);
        }
    }

    @Override
    public void trackClick(String category, String action, String label) {

        if (isTrackingEnabled()) {
            LOG.info("track click cat {} act {} lab {}", category, action, label);

            // Joins category and action with an underscore and strips non-word characters, e.g.
            // "Photo list" and "open-item" give "Photolist_openitem".
            String name = (category + '_' + action).replaceAll("\\W", "");

            Bundle bundle = new Bundle(1);
            bundle.putString("label", label);

            firebaseAnalytics.logEvent(name, bundle);
        }
    }

    private void applyFirebaseAnalyticsTrackingPreferenceToTracker() {

        firebaseAnalytics.setAnalyticsCollectionEnabled(isTrackingEnabled());
    }

    @Override
    public void enableTracking(boolean enabled) {

        firebaseAnalyticsSettingsProvider.setTrackingEnabled(enabled);
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
    }

    public boolean isTrackingEnabled() {

        return firebaseAnalyticsSettingsProvider.isTrackingEnabled();
    }
}
