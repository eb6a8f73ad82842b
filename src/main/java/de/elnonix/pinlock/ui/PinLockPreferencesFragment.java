/*
 * Adds the PIN lock entries to a preference screen and connects them to PinLockActivity. Toggling
 * the enable checkbox launches the ACTIVATE or DEACTIVATE flow, and clicking the change entry
 * launches CHANGE, each with its own request code. The toggle itself never flips the checkbox.
 * onActivityResult first lets PinLockManager consume or react to a result, and only then sets the
 * checkbox, and only after the matching success action has come back.
 */
package de.elnonix.pinlock.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;

import de.elnonix.pinlock.PinLockManager;
import de.elnonix.pinlock.R;
import de.elnonix.pinlock.dagger.app.DaggerPreferenceFragmentCompat;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public abstract class PinLockPreferencesFragment<FC, ActC> extends DaggerPreferenceFragmentCompat<FC, ActC> {

    @Inject
    protected PinLockManager pinLockManager;

    protected CheckBoxPreference enablePinLockPreference;

    // preference listeners

    private Preference.OnPreferenceChangeListener preferenceChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // handle preference changed by displaying eg a number pad
            // do nothing here as we don't know yet if we can actually activate pin lock
            boolean enablePinCode = newValue instanceof Boolean && (Boolean) newValue;

            // Returning false below rejects the change, so the checkbox keeps its old value even
            // if the user cancels the PIN screen.
            if (enablePinCode) {
                // activate pin code
                Intent intent = pinLockManager.getLaunchIntentForPinLockActivity(getActivity(), PinLockActivity.State.ACTIVATE);
                // Request codes 40000, 40001 and 40002 let onActivityResult tell the activate,
                // deactivate and change results apart.
                startActivityForResult(intent, 40000);
            } else {
                // deactivate pin code
                Intent intent = pinLockManager.getLaunchIntentForPinLockActivity(getActivity(), PinLockActivity.State.DEACTIVATE);
                startActivityForResult(intent, 40001);
            }

            // return always false all logic is done in onActivityResult
            return false;
        }
    };
    private Preference.OnPreferenceClickListener preferenceClickListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // change pin code
            Intent intent = pinLockManager.getLaunchIntentForPinLockActivity(getActivity(), PinLockActivity.State.CHANGE);
            startActivityForResult(intent, 40002);
            return false;
        }
    };

    /*
     * @see android.support.v4.app.Fragment#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The manager goes first and consumes only the unlock screen's AUTHORIZED result. For any
        // other result it may show the lock screen when the external-activity timeout has passed,
        // then returns false so the checks below still run.
        if (pinLockManager.onActivityResult(getActivity(), requestCode, resultCode, data)) {
            // already consumed by PinLock, just set the check box according to PinLock state
            enablePinLockPreference.setChecked(pinLockManager.isPinLockActive(getActivity()));
        } else if (resultCode == Activity.RESULT_OK && requestCode == 40000 && data != null && StringUtils.equals(data.getAction(), "de.elnonix.intent.action.ACTIVATED_PIN_CODE")) {
            // activate PinLock
            enablePinLockPreference.setChecked(true);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 40001 && data != null && StringUtils.equals(data.getAction(), "de.elnonix.intent.action.DEACTIVATED_PIN_CODE")) {
            // deactivate PinLock
            enablePinLockPreference.setChecked(false);
        } else {
            // CHANGE results and cancelled flows reach this branch and leave the checkbox as it
            // is.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * pinLockManager must be injected and the fragment attached before this is called, since it
     * reads the persisted lock state through getActivity().
     */
    protected void addPinLockPreferences() {
        addPreferencesFromResource(R.xml.pinlock_preferences);
        // The keys must match those in pinlock_preferences, and the enable entry must be a
        // CheckBoxPreference, or the cast fails.
        enablePinLockPreference = (CheckBoxPreference) findPreference("de.elnonix.pinlock.keys.ENABLE_PIN_LOCK");
        enablePinLockPreference.setOnPreferenceChangeListener(preferenceChangeListener);
        findPreference("de.elnonix.pinlock.keys.CHANGE_PIN_LOCK").setOnPreferenceClickListener(preferenceClickListener);

        // load persisted values
        enablePinLockPreference.setChecked(pinLockManager.isPinLockActive(getActivity()));
    }
}
