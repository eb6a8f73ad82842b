/*
 * Adjust tracker that receives activity lifecycle callbacks and can be toggled.
 */
package de.pelrenor.debitel.cloud.android.tracking;

import android.app.Application;

public interface AdjustTracker extends Application.ActivityLifecycleCallbacks {
    void enableTracking(boolean enabled);
}
