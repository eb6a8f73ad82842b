/*
 * Stand-in, not the real library: App Center reports to Microsoft's servers with an app secret,
 * neither of which exists here. This class has only what AppCenterHelperImpl calls and starts
 * nothing.
 */
package com.microsoft.appcenter;

import android.app.Application;

public final class AppCenter {

    private AppCenter() {
    }

    public static void start(Application application, String appSecret, Class<?>... services) {
    }
}
