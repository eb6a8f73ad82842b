package de.pelrenor.debitel.cloud.android.tracking;

import android.app.Activity;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts Adjust with the config and reports activity resumes and pauses as sessions. Tracking
 * follows the stored setting, which is off until the user agrees.
 */
public class AdjustTrackerImpl implements AdjustTracker {

    private static final Logger LOG = LoggerFactory.getLogger("adjust_tracking");

    private final AdjustSettingsProvider settingsProvider;

    public AdjustTrackerImpl(AdjustConfig adjustConfig, AdjustSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
        Adjust.onCreate(adjustConfig);
        // Applied right after the start, so nothing is sent before consent.
        Adjust.setEnabled(settingsProvider.isTrackingEnabled());
    }

    @Override
    public void enableTracking(boolean enabled) {
        LOG.info("adjust tracking enabled: {}", enabled);
        Adjust.setEnabled(enabled);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (settingsProvider.isTrackingEnabled()) {
            Adjust.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (settingsProvider.isTrackingEnabled()) {
            Adjust.onPause();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
