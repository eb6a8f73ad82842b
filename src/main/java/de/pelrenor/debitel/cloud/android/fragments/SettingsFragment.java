package de.pelrenor.debitel.cloud.android.fragments;

import android.accounts.Account;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.preference.TwoStatePreference;

import com.google.common.base.Optional;

import de.elnonix.pinlock.ui.PinLockPreferencesFragment;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.MainActivity;
import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadService;
import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.SettingsFragmentComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.SettingsFragmentModule;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListEventsFragment;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import javax.inject.Inject;

/**
 * The settings: PIN lock on, change and off (through the PIN screen of the pin lock library), the
 * automatic upload of new photos and videos, the use of mobile data, and the logout. The values
 * live in the default shared preferences, where {@link DefaultPreferences} reads them.
 */
public class SettingsFragment extends PinLockPreferencesFragment<SettingsFragmentComponent, ActivityComponent> {

    private static final String KEY_ACCOUNT = "de.pelrenor.debitel.cloud.android.preferences.ACCOUNT";
    private static final String KEY_LOGOUT = "de.pelrenor.debitel.cloud.android.preferences.LOGOUT";

    private static final int REQUEST_PERMISSION_PHOTO_UPLOAD = 1;
    private static final int REQUEST_PERMISSION_VIDEO_UPLOAD = 2;

    @Inject
    Tracker tracker;
    @Inject
    AccountAccessor accountAccessor;
    @Inject
    AutoUploadScheduler autoUploadScheduler;
    @Inject
    String readExternalStoragePermission;

    private TwoStatePreference photoUploadPreference;
    private TwoStatePreference videoUploadPreference;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The drawer hands the title in the arguments, as to its other screens.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setNewTitle(getArguments().getString(FileListEventsFragment.ARG_TITLE));
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The preferences are built in onCreate, before onActivityCreated would inject: the pin
        // lock part needs the pin lock manager now.
        getComponent();

        addPinLockPreferences();
        addPreferencesFromResource(R.xml.settings_preferences);

        photoUploadPreference = (TwoStatePreference) findPreference(DefaultPreferences.KEY_PHOTO_UPLOAD);
        photoUploadPreference.setOnPreferenceChangeListener((preference, newValue) ->
                onAutoUploadChanged((Boolean) newValue, REQUEST_PERMISSION_PHOTO_UPLOAD));
        videoUploadPreference = (TwoStatePreference) findPreference(DefaultPreferences.KEY_VIDEO_UPLOAD);
        videoUploadPreference.setOnPreferenceChangeListener((preference, newValue) ->
                onAutoUploadChanged((Boolean) newValue, REQUEST_PERMISSION_VIDEO_UPLOAD));

        final Optional<Account> account = accountAccessor.getCurrentAccount();
        if (account.isPresent()) {
            findPreference(KEY_ACCOUNT).setSummary(account.get().name);
        }
        findPreference(KEY_LOGOUT).setOnPreferenceClickListener(preference -> {
            pinLockManager.logout(getActivity(), false);
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreenView(getActivity(), R.string.track_page_settings);
    }

    /**
     * Switching on needs the permission to read the media first; without it the switch stays off
     * until the user grants it. The job follows the switch.
     *
     * @return whether the preference takes the new value now
     */
    private boolean onAutoUploadChanged(boolean enabled, int requestCode) {
        if (enabled && ContextCompat.checkSelfPermission(getActivity(), readExternalStoragePermission)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{readExternalStoragePermission}, requestCode);
            return false;
        }
        scheduleAutoUpload(requestCode, enabled);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_PERMISSION_PHOTO_UPLOAD && granted) {
            photoUploadPreference.setChecked(true);
            scheduleAutoUpload(requestCode, true);
        } else if (requestCode == REQUEST_PERMISSION_VIDEO_UPLOAD && granted) {
            videoUploadPreference.setChecked(true);
            scheduleAutoUpload(requestCode, true);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void scheduleAutoUpload(int requestCode, boolean enabled) {
        if (enabled) {
            // Switched on with the permission given: the notice that asked for it goes.
            AutoUploadService.dismissPermissionNotification(getActivity());
        }
        if (requestCode == REQUEST_PERMISSION_PHOTO_UPLOAD) {
            if (enabled) {
                autoUploadScheduler.schedulePhotoJob();
            } else {
                autoUploadScheduler.cancelPhotoJob();
            }
        } else {
            if (enabled) {
                autoUploadScheduler.scheduleVideoJob();
            } else {
                autoUploadScheduler.cancelVideoJob();
            }
        }
    }

    @Override
    protected void onInject(SettingsFragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected SettingsFragmentComponent setupComponent(ActivityComponent activityComponent) {
        return activityComponent.plus(new SettingsFragmentModule());
    }
}
