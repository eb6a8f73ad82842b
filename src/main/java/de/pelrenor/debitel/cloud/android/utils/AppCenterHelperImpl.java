/*
 * Starts App Center with only the Crashes service enabled, taking the app secret from a string
 * resource of the given Application.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.app.Application;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.Crashes;

import de.pelrenor.debitel.cloud.android.R;

public class AppCenterHelperImpl implements AppCenterHelper {

    @Override
    public void initAppCenter(Application application) {
        AppCenter.start(application, application.getString(R.string.appcenter_app_secret), Crashes.class);
    }
}
