/*
 * Abstracts starting App Center for the application.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.app.Application;

public interface AppCenterHelper {

    void initAppCenter(Application application);
}
