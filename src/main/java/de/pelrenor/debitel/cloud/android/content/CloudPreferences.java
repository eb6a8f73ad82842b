package de.pelrenor.debitel.cloud.android.content;

import android.content.Context;
import android.content.SharedPreferences;

import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.entities.Features;
import de.pelrenor.debitel.cloud.android.content.entities.Quota;
import de.pelrenor.debitel.cloud.android.utils.Flags;

/**
 * What the app keeps about the logged in account: root folder, names, quota, feature flags and
 * view states. One instance per process over the shared preferences file "cloud_preferences";
 * the account data resetter clears it on logout. The selected account itself is kept apart in
 * "cloud.pref" by the account accessor provider.
 */
public class CloudPreferences {

    public static final String PREFERENCES_NAME = "cloud_preferences";

    public static final String KEY_FEATURE_FLAGS = "de.pelrenor.debitel.cloud.android.content.preferences.FEATURE_FLAGS";

    private static final String KEY_CREATE_PRESET_FOLDER_HEADER_DISABLED = "de.pelrenor.debitel.cloud.android.content.preferences.CREATE_PRESET_FOLDER_HEADER_DISABLED";

    private static CloudPreferences sInstance;

    private final Context context;

    private final SharedPreferences preferences;

    /**
     * The features of the last customer fetch (FeaturesStep); new subscribers get the latest.
     * Features are not stored, so nothing is published before the first fetch of a process.
     */
    public final BehaviorRelay<Features> featuresPublisher = BehaviorRelay.create();

    private CloudPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application; a new application (as in each Robolectric test) gets its own.
     */
    public static synchronized CloudPreferences getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (sInstance == null || sInstance.context != applicationContext) {
            sInstance = new CloudPreferences(applicationContext);
        }
        return sInstance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Writes synchronously; true if the value was stored.
     */
    public boolean putString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public boolean putLong(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean putBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public Flags getFlags(String key) {
        return new Flags(preferences.getInt(key, 0));
    }

    public boolean putFlags(String key, Flags flags) {
        return preferences.edit().putInt(key, flags.bitMask).commit();
    }

    public void putFeatures(Features features) {
        featuresPublisher.accept(features);
    }

    /**
     * Never null: without a stored quota every value is 0, so the quota is not valid.
     */
    public Quota getQuota() {
        return Quota.unmarshal(preferences, "");
    }

    public boolean setQuota(Quota quota) {
        return quota.marshal(preferences.edit());
    }

    public boolean isCreatePresetFolderHeaderDisabled() {
        return preferences.getBoolean(KEY_CREATE_PRESET_FOLDER_HEADER_DISABLED, false);
    }

    public boolean setCreatePresetFolderHeaderDisabled(boolean disabled) {
        return preferences.edit().putBoolean(KEY_CREATE_PRESET_FOLDER_HEADER_DISABLED, disabled).commit();
    }

    /**
     * SharedPreferences keeps listeners weakly: the caller has to keep its own reference.
     */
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
