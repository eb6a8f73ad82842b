/*
 * Stores the Adjust tracking switch as a boolean in the given SharedPreferences, which reads as
 * off until it has first been set.
 */
package de.pelrenor.debitel.cloud.android.tracking;

import android.content.SharedPreferences;

public class AdjustSettingsProviderImpl implements AdjustSettingsProvider {

    private SharedPreferences sharedPreferences;

    public AdjustSettingsProviderImpl(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public boolean isTrackingEnabled() {
        return sharedPreferences.getBoolean("Adjust_tracking_active", false);
    }

    @Override
    public void setTrackingEnabled(boolean enabled) {
        // apply() writes in the background, but later reads from the same preferences see the new
        // value at once.
        sharedPreferences.edit().putBoolean("Adjust_tracking_active", enabled).apply();
    }


}
