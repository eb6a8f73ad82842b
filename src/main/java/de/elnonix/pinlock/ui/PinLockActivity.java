/*
 * Shows a four-digit PIN pad and runs one of four flows chosen by the launching intent: unlocking,
 * activating, deactivating or changing the PIN. Each time the fourth digit is typed,
 * tryToChangeStep hands the entry to the handler for the current state. That handler calls
 * PinLockManager to check or store the code and may advance currentStep, and the activity finishes
 * once currentStep reaches the state's numberOfSteps. Success is reported through setResult with
 * an Intent whose action names the outcome, which PinLockManager.onActivityResult and
 * PinLockPreferencesFragment match. The step and a pending new PIN survive recreation through the
 * saved instance state, while the state is read from the intent each time.
 */
package de.elnonix.pinlock.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.elnonix.dagger2.app.DaggerAppCompatActivity;
import de.elnonix.pinlock.PinLockManager;
import de.elnonix.pinlock.R;
import de.elnonix.pinlock.text.DotTransformationMethod;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The activity class which is actually responsible for handling all the logic, regarding PIN lock unlocking, PIN lock de-/activation and PIN change.
 * <p>
 * Dependencies: Android / Android Support.
 */

public abstract class PinLockActivity<ActC, AppC> extends DaggerAppCompatActivity<ActC, AppC> {

    private static final Logger LOG = LoggerFactory.getLogger("pinlock_activity");

    /**
     * The current state, in which the {@link PinLockActivity} is shown.
     */
    protected PinLockActivity.State currentState;
    /**
     * The current creation step of the {@link PinLockActivity}.
     */
    protected int currentStep;
    /**
     * Holds the first entry of a new PIN until the confirming entry is compared with it in the
     * ACTIVATE and CHANGE flows.
     */
    protected String intermediateCode;
    /**
     * These view fields are bound in the setContentView override, so they stay null until onCreate
     * has set the layout.
     */
    protected TextView pinTextView;
    protected ImageButton deleteImageButton;
    protected TextView titleTextView;
    protected TextView subtitleTextView;
    protected Button logoutButton;
    protected ImageView logoImageView;

    @Inject
    protected PinLockManager pinLockManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The state must be known before initTheme and updateView, because both switch on
        // currentState.
        initState(savedInstanceState);

        // setup theme and layout
        initTheme();
        // 2.) setContentView
        setContentView(R.layout.activity_pin_lock);

        // 3.) set titles, subtitles and listeners
        updateView();

        // lock portrait mode if defined
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // remove logout button if we're not in UNLOCK activity (use INVISIBLE to retain layout)
        if (!State.UNLOCK.equals(currentState)) {
            // Outside UNLOCK there is no logout; the up arrow gives a way back instead, since only
            // UNLOCK blocks back navigation.
            logoutButton.setVisibility(View.INVISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the app is no longer eligible for a PIN lock, the whole app is restarted instead of
        // staying on this screen.
        if (!pinLockManager.isEligibleForPinLock(this)) {
            pinLockManager.restartApp(this);
        } else {
            // Check if the PinLock is not triggered by itself and let the manager handle the case
            if (!State.UNLOCK.equals(currentState)) {
                // In ACTIVATE, DEACTIVATE and CHANGE this is an ordinary app screen, so the
                // manager may still put the UNLOCK screen over it after the timeout; in UNLOCK the
                // manager is skipped so the lock screen does not relaunch itself.
                pinLockManager.onResume(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Likewise, only non-UNLOCK screens record the pause time from which the manager measures
        // its timeout.
        if (!State.UNLOCK.equals(currentState)) {
            pinLockManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every id looked up here must exist in the given layout, because pinTextView is used
        // right away and a missing view would leave it null.
        logoImageView = (ImageView) findViewById(R.id.pinlock_logo_iv);
        titleTextView = (TextView) findViewById(R.id.pinlock_title_tv);
        subtitleTextView = (TextView) findViewById(R.id.pinlock_subtitle_tv);
        pinTextView = (TextView) findViewById(R.id.pinlock_pin_tv);
        logoutButton = (Button) findViewById(R.id.pinlock_logout_btn);
        deleteImageButton = (ImageButton) findViewById(R.id.pinlock_del_btn);

        // replace pin characters with dots
        pinTextView.setTransformationMethod(new DotTransformationMethod());

        // The typeface is loaded from the app's assets on every setContentView call, and
        // createFromAsset fails if the asset is absent.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Roboto-Password.ttf");
        pinTextView.setTypeface(typeface);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the step and the pending new PIN are saved; the state is taken again from the
        // intent in initState.
        outState.putInt("de.elnonix.intent.extra.CURRENT_STEP", currentStep);
        outState.putString("de.elnonix.intent.extra.INTERMEDIATE", intermediateCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow calls the base back handling directly, skipping this class's UNLOCK check,
        // and it is only enabled outside UNLOCK.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // In UNLOCK, back sends the whole task to the background, so back alone cannot close the
        // lock screen.
        if (State.UNLOCK.equals(currentState)) {
            // if we're on unlock don't go back, go into background
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }


    // view calls

    public void numPadClicked(View view) {
        // One handler serves all pad views: delete drops the last character, logout logs out with
        // failedAttemptsReached false, and any other view is taken as a digit Button whose label
        // is appended.
        int viewId = view.getId();
        if (viewId == R.id.pinlock_del_btn) {
            if (pinTextView.length() > 0) {
                String curPw = pinTextView.getText().toString();
                pinTextView.setText(curPw.substring(0, curPw.length() - 1));
            }
        } else if (viewId == R.id.pinlock_logout_btn) {
            pinLockManager.logout(this, false);
        } else {
            Button button = (Button) view;
            pinTextView.append(button.getText());

            // Checking for exactly 4 runs the step once per PIN; e.g. typing 1, 2, 3, 4 evaluates
            // "1234", after which tryToChangeStep clears the field or finishes.
            if (pinTextView.length() == 4) {
                tryToChangeStep();
            }
        }
    }

    // private

    private void initState(Bundle savedInstanceState) {
        // get step
        if (savedInstanceState == null || savedInstanceState.isEmpty()) {
            // Without a saved bundle the flow starts at step 0 and intermediateCode stays null.
            currentStep = 0;
        } else {
            currentStep = savedInstanceState.getInt("de.elnonix.intent.extra.CURRENT_STEP", 0);
            intermediateCode = savedInstanceState.getString("de.elnonix.intent.extra.INTERMEDIATE", null);
        }
        String extraState = getIntent().getStringExtra("de.elnonix.intent.extra.STATE");

        if (StringUtils.isEmpty(extraState)) {
            // if we don't have extra information about our current state fall back to UNLOCK
            currentState = State.UNLOCK;
        } else {
            // An unknown name, e.g. "change" in lowercase, makes valueOf throw and falls back to
            // UNLOCK, just as a missing extra does.
            try {
                // try to get State from the intent extra
                currentState = State.valueOf(extraState);
            } catch (IllegalArgumentException ex) {
                // on UNLOCK as state is a sane fallback here
                currentState = State.UNLOCK;
            }
        }
    }

    private void initTheme() {
        // setup theme and layout
        TypedArray stateSpecificTheme;
        // UNLOCK hides the action bar and uses pinlockUnlockTheme; every other state keeps the bar
        // and uses pinlockNormalTheme.
        switch (currentState) {
            case UNLOCK:
                // hide toolbar
                getSupportActionBar().hide();
                stateSpecificTheme = getTheme().obtainStyledAttributes(new int[]{R.attr.pinlockUnlockTheme});
                break;
            default:
                // normal theme with toolbar
                stateSpecificTheme = getTheme().obtainStyledAttributes(new int[]{R.attr.pinlockNormalTheme});
                break;
        }

        // If the theme does not define the attribute, getResourceId returns the AppCompat light
        // fallback style; the TypedArray is recycled only after the id has been read.
        setTheme(stateSpecificTheme.getResourceId(0, R.style.Theme_AppCompat_Light_DarkActionBar));

        stateSpecificTheme.recycle();

    }

    private void tryToChangeStep() {
        // Each handler advances currentStep on success and leaves or rewinds it on failure; the
        // check below then decides between finishing and prompting again.
        switch (currentState) {
            case UNLOCK:
                tryToChangeUnlockStep();
                break;
            case ACTIVATE:
                tryToChangeActivateStep();
                break;
            case DEACTIVATE:
                tryToChangeDeactivateStep();
                break;
            case CHANGE:
                tryToChangePinChangeStep();
                break;
            default:
                // no change
                setResult(RESULT_CANCELED, new Intent(""));
                finish();
                break;
        }

        // dispose screen if last step was processed
        if (currentStep == currentState.numberOfSteps) {
            finish();
        } else {
            pinTextView.setText("");
            updateView();
        }
    }

    private void tryToChangeUnlockStep() {
        // A correct PIN clears the failure count and returns AUTHORIZED, which
        // PinLockManager.onActivityResult uses to record the unlock time. A wrong one counts a
        // failure and, once the manager allows no more tries, logs out with failedAttemptsReached
        // true.
        if (pinLockManager.validatePinCode(this, pinTextView.getText().toString())) {
            pinLockManager.resetAttempts(this);
            setResult(RESULT_OK, new Intent("de.elnonix.intent.action.AUTHORIZED"));
            currentStep++;
        } else {
            if (pinLockManager.incrementFailedPinAttemptsAndGetMayContinue(this)) {
                // incorrect pin entered but maximum number of attempts not reached
                displayErrorMessage(R.string.pinlock_error_incorrect_pin);
            } else {
                pinLockManager.logout(this, true);
            }
        }
    }

    private void tryToChangeActivateStep() {
        String currentPin = pinTextView.getText().toString();
        // Step 0 only stores the entry; nothing is saved until step 1 confirms it.
        if (currentStep == 0) {
            intermediateCode = currentPin;
            currentStep++;
        } else {
            if (StringUtils.equals(intermediateCode, currentPin)) {
                // save code
                pinLockManager.setPinCode(this, currentPin);
                pinLockManager.resetAttempts(this);
                // finish
                setResult(RESULT_OK, new Intent("de.elnonix.intent.action.ACTIVATED_PIN_CODE"));
                currentStep++;
            } else {
                // error, start from the beginning
                displayErrorMessage(R.string.pinlock_error_pin_mismatch);
                currentStep = 0;
            }
        }

    }

    private void tryToChangeDeactivateStep() {
        String currentPin = pinTextView.getText().toString();
        // A wrong PIN here only shows the error; currentStep stays 0, so the field is cleared for
        // another try.
        if (pinLockManager.validatePinCode(this, currentPin)) {
            // delete code
            pinLockManager.removePinCode(this);
            pinLockManager.resetAttempts(this);
            // finish
            setResult(RESULT_OK, new Intent("de.elnonix.intent.action.DEACTIVATED_PIN_CODE"));
            currentStep++;
        } else {
            // error, start from the beginning
            displayErrorMessage(R.string.pinlock_error_incorrect_pin);
        }
    }

    private void tryToChangePinChangeStep() {
        // CHANGE takes three entries: the old PIN at step 0, the new PIN at step 1 and its
        // confirmation at step 2.
        if (currentStep == 0) {
            String oldPin = pinTextView.getText().toString();
            if (pinLockManager.validatePinCode(this, oldPin)) {
                currentStep++;
            } else {
                displayErrorMessage(R.string.pinlock_error_incorrect_pin);
            }
        } else if (currentStep == 1) {
            intermediateCode = pinTextView.getText().toString();
            currentStep++;
        } else {
            String currentPin = pinTextView.getText().toString();
            if (StringUtils.equals(intermediateCode, currentPin)) {
                // save code
                pinLockManager.setPinCode(this, currentPin);
                pinLockManager.resetAttempts(this);
                // finish
                setResult(RESULT_OK, new Intent("de.elnonix.intent.action.CHANGED_PIN_CODE"));

                currentStep++;
            } else {
                // error, start from the beginning
                displayErrorMessage(R.string.pinlock_error_pin_mismatch);
                // A mismatch returns to step 1, not 0, so the old PIN, which has already been
                // checked, need not be entered again.
                currentStep = 1;
            }
        }
    }

    private void updateView() {
        // Titles follow the state and, for ACTIVATE and CHANGE, also the step; UNLOCK sets no
        // action bar title because initTheme hid the bar.
        switch (currentState) {
            case UNLOCK:
                setTexts(R.string.pinlock_unlock_title, R.string.pinlock_unlock_subtitle);
                break;
            case ACTIVATE:
                setTitle(R.string.pinlock_activate_action_bar_title);
                if (currentStep == 0) {
                    setTexts(R.string.pinlock_activate_title, R.string.pinlock_activate_subtitle);

                } else {
                    setTexts(R.string.pinlock_activate_confirm_title, R.string.pinlock_activate_confirm_subtitle);

                }
                break;
            case DEACTIVATE:
                setTitle(R.string.pinlock_deactivate_action_bar_title);
                setTexts(R.string.pinlock_deactivate_title, R.string.pinlock_deactivate_subtitle);
                break;
            case CHANGE:
                setTitle(R.string.pinlock_change_action_bar_title);
                if (currentStep == 0) {
                    setTexts(R.string.pinlock_change_old_pin_title, R.string.pinlock_change_old_pin_subtitle);
                } else if (currentStep == 1) {
                    setTexts(R.string.pinlock_change_title, R.string.pinlock_change_subtitle);
                } else {
                    setTexts(R.string.pinlock_change_confirm_title, R.string.pinlock_change_confirm_subtitle);
                }
                break;
        }
    }

    private void setTexts(int titleId, int subtitleId) {
        titleTextView.setText(titleId);
        subtitleTextView.setText(subtitleId);
    }

    private void displayErrorMessage(int messageId) {
        // The Snackbar attaches to the pad's table layout, and its background and text colours
        // come from theme attributes, falling back to holo red and white when the theme does not
        // set them.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.pinlock_tablelayout), getResources().getText(messageId), Snackbar.LENGTH_LONG).setActionTextColor(getResources().getColor(android.R.color.white));
        TypedArray stateSpecificTheme = getTheme().obtainStyledAttributes(new int[]{R.attr.pinlockErrorBackground, R.attr.pinlockErrorTextColor});
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, stateSpecificTheme.getResourceId(0, android.R.color.holo_red_light)));
        ((TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text)).setTextColor(ContextCompat.getColor(this, stateSpecificTheme.getResourceId(1, android.R.color.white)));
        snackbar.show();
        stateSpecificTheme.recycle();
    }

    /**
     * The possible states, in which the {@link PinLockActivity} can be shown.
     */
    public enum State {
        /**
         * numberOfSteps is the count of accepted four-digit entries after which tryToChangeStep
         * finishes the activity, and it must match the step handling in the tryToChange methods.
         */
        UNLOCK(1),
        ACTIVATE(2),
        DEACTIVATE(1),
        CHANGE(3);
        public final int numberOfSteps;

        State(int numberOfSteps) {
            this.numberOfSteps = numberOfSteps;
        }
    }
}
