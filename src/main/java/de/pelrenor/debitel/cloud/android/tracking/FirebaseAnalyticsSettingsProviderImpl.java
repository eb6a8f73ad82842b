/*
 * Persists the Firebase Analytics tracking switch in SharedPreferences, which reads as off until
 * it is first set.
 */
package de.pelrenor.debitel.cloud.android.tracking;

import android.content.SharedPreferences;

public class FirebaseAnalyticsSettingsProviderImpl implements FirebaseAnalyticsSettingsProvider {

    private final SharedPreferences sharedPreferences;

    public FirebaseAnalyticsSettingsProviderImpl(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public boolean isTrackingEnabled() {
        return sharedPreferences.getBoolean("GA_tracking_active", false);
    }

    @Override
    public void setTrackingEnabled(boolean enabled) {
        // apply() saves in the background, while isTrackingEnabled on the same preferences sees
        // the new value immediately.
        sharedPreferences.edit().putBoolean("GA_tracking_active", enabled).apply();
    }
}
