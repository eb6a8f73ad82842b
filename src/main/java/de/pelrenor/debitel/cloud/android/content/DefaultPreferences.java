package de.pelrenor.debitel.cloud.android.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;

/**
 * The user's settings, in the default shared preferences that the settings screen writes. The
 * keys are the ones the settings XML has to use.
 */
public class DefaultPreferences {

    public static final String KEY_PHOTO_UPLOAD = "preferences_photo_upload";

    public static final String KEY_VIDEO_UPLOAD = "preferences_video_upload";

    private static DefaultPreferences sInstance;

    private final Context context;

    private final SharedPreferences preferences;

    private DefaultPreferences(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * One instance per application; a new application (as in each Robolectric test) gets its own.
     */
    public static synchronized DefaultPreferences getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (sInstance == null || sInstance.context != applicationContext) {
            sInstance = new DefaultPreferences(applicationContext);
        }
        return sInstance;
    }

    public boolean isPhotoUploadActive(Context context) {
        return preferences.getBoolean(KEY_PHOTO_UPLOAD, false);
    }

    public boolean setPhotoUploadActive(Context context, boolean active) {
        return preferences.edit().putBoolean(KEY_PHOTO_UPLOAD, active).commit();
    }

    public boolean isVideoUploadActive(Context context) {
        return preferences.getBoolean(KEY_VIDEO_UPLOAD, false);
    }

    /**
     * MOBILE when transfers may use mobile data (the default), otherwise WIFI. A listener
     * registered for MOBILE also hears of WIFI and ETHERNET, see ConnectivityMonitor.NotifyFilter.
     */
    public ConnectivityMonitor.ConnectionType getPreferredConnectionType(Context context) {
        boolean useMobileData = preferences.getBoolean(context.getString(R.string.preferences_use_mobile_data), true);
        return useMobileData ? ConnectivityMonitor.ConnectionType.MOBILE : ConnectivityMonitor.ConnectionType.WIFI;
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public boolean clear() {
        return preferences.edit().clear().commit();
    }
}
