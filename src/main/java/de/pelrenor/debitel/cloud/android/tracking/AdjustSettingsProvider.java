/*
 * Read and write access to whether Adjust tracking is switched on.
 */
package de.pelrenor.debitel.cloud.android.tracking;

public interface AdjustSettingsProvider {

    boolean isTrackingEnabled();

    void setTrackingEnabled(boolean enabled);

}
