/*
 * Chooses the job-based scheduler on Android 7.0 (API 24) and later, and a scheduler that does
 * nothing on older versions.
 */
package de.pelrenor.debitel.cloud.android.autoupload.scheduler;

import android.content.Context;
import android.os.Build;

public class AutoUploadSchedulerFactory {
    public static AutoUploadScheduler create(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new JobServiceAutoUploadScheduler(context);
        }
        return new NopAutoUploadScheduler();
    }
}
