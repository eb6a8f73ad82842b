/*
 * Broadcast path used before Android N. It normalizes legacy camera actions, then starts the
 * upload service for new pictures, and for new videos only when video upload is enabled.
 */
package de.pelrenor.debitel.cloud.android.autoupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoUploadReceiver extends BroadcastReceiver {

    private static final Logger LOG = LoggerFactory.getLogger(AutoUploadReceiver.class.getSimpleName());

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // From API 24 on, this receiver ignores every broadcast.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return;
        }

        LOG.info("onReceive {} {}", intent.getAction(), intent.getData());
        String action = intent.getAction();

        // map legacy camera actions onto the android.hardware.action ones
        if (StringUtils.startsWith(action, "com.android.camera")) {
            // Example: com.android.camera.NEW_PICTURE becomes android.hardware.action.NEW_PICTURE.
            // The intent is changed in place so that startAutoUpload copies the new action.
            String newAction = action.replace("com.android.camera", "android.hardware.action");
            intent.setAction(newAction);
            action = newAction;
        }

        // The StringUtils checks tolerate a null action, which matches nothing here. The video
        // preference is read only for video actions, because of the short-circuit &&.
        if (StringUtils.equals(action, "android.hardware.action.NEW_PICTURE") || (
                StringUtils.equals(action, "android.hardware.action.NEW_VIDEO") &&
                DefaultPreferences.getInstance(context).isVideoUploadActive(context))) {

            AutoUploadService.startAutoUpload(context, intent);
        }
    }

}
