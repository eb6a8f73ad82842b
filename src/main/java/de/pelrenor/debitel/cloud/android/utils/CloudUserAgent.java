/*
 * Builds a user agent from the app name and version followed by the Android release, formatted
 * with the US locale.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.os.Build;

import de.elnonix.mailapi.net.UserAgent;

import java.util.Locale;

public class CloudUserAgent implements UserAgent {
    @Override
    public String getUserAgent() {
        return String.format(Locale.US, "freenetcloud/%s (Android Version %s)", "4.5.4", Build.VERSION.RELEASE);
    }
}
