/*
 * Read and write access to the stored Firebase Analytics tracking switch.
 */
package de.pelrenor.debitel.cloud.android.tracking;

public interface FirebaseAnalyticsSettingsProvider {

    boolean isTrackingEnabled();

    void setTrackingEnabled(boolean enabled);

}
