package de.elnonix.pinlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.IntentCompat;

import com.google.common.base.Optional;

import de.elnonix.pinlock.ui.PinLockActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * Pin lock helper methods which enforce PIN authentication.
 * <p>
 * Dependencies: Android / Android Support.
 */

public abstract class PinLockManager {

    /**
     * Static, so one timestamp is shared by every activity using any manager. Absent means the PIN
     * is requested on the next check. elapsedRealtime is unaffected by wall-clock changes.
     */
    protected static Optional<Long> lastActivation = Optional.absent();
    /**
     * True while the PIN screen launched by this manager is opening. The pause caused by that
     * launch must not count as the app losing focus.
     */
    private Boolean skipPause = false;

    /**
     * Intercepts {@link #onResume(Activity)} of {@link Activity}s, must be called from the corresponding {@link Activity}!
     * @param activity {@link Activity}
     */
    public void onResume(Activity activity) {
        skipPause = false;
        evaluatePinActivationTime(activity, getActivationAfterMillis());
    }

    /**
     * Intercepts {@link #onPause()} of {@link Activity}s, must be called from the corresponding {@link Activity}!
     */
    public void onPause() {
        // This pause is the PIN screen being launched, not the user leaving. Recording it would
        // restart the timeout and skip the PIN.
        if (skipPause) {
            skipPause = false;
        } else {
            lastActivation = Optional.of(SystemClock.elapsedRealtime());
        }
    }

    /**
     * Intercepts {@link #onActivityResult(int, int, Intent)} of fragments, must be called from the corresponding {@link Activity}!
     *
     * @param activity    {@link Activity}
     * @param requestCode Request code.
     * @param resultCode  Result code.
     * @param data        Intent.
     *
     * @return True if result was consumed (as used by PinLock), false if worker must continue to evaluate that result.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // 0xff00 must match the request code used in evaluatePinActivationTime. Only a successful
        // unlock is consumed here, and it restarts the timer.
        if (resultCode == Activity.RESULT_OK && requestCode == 0xff00
                && data != null && StringUtils.equals(data.getAction(),
                "de.elnonix.intent.action.AUTHORIZED")) {
            lastActivation = Optional.of(SystemClock.elapsedRealtime());
            return true;
        }

        // Any other result means the app is coming back from another activity, so the
        // external-activity timeout applies. This may launch the PIN screen.
        evaluatePinActivationTime(activity, getActivationExternalActivityAfterMillis());
        return false;
    }

    /**
     * Resets the number of failed PIN attempts.
     * @param context {@link Context}
     */
    public abstract void resetAttempts(Context context);

    /**
     * Sets up a new PIN code for application access.
     *
     * @param appCtx You should obtain the app context from the application.
     * @param clearCode The unencrypted PIN code.
     */
    public abstract void setPinCode(Context appCtx, String clearCode);

    /**
     * Removes an existing PIN code.
     *
     * @param appCtx You should obtain the app context from the application.
     */
    public abstract void removePinCode(Context appCtx);

    /**
     * Validates the PIN code.
     *
     * @param appCtx You should obtain the app context from the application.
     * @param clearCode The unencrypted PIN code.
     *
     * @return True if PIN code matches, false otherwise.
     */
    public abstract boolean validatePinCode(Context appCtx, String clearCode);

    /**
     * Checks if a PIN code was set.
     *
     * @param appCtx You should obtain the app context from the application.
     *
     * @return True if a PIN code is currently set, false otherwise.
     */
    public abstract boolean isPinLockActive(Context appCtx);

    /**
     * Evaluates number of failed attempts and prohibits further attempts if maximum number was
     * reached.
     * @param appCtx You should obtain the app context from the application.
     *
     * @return True if more attempts are allowed and incorrect pin code alert should be showed, false otherwise.
     */
    public abstract boolean incrementFailedPinAttemptsAndGetMayContinue(Context appCtx);

    /**
     * Returns the PIN code activation time in ms.
     * @return Returns the PIN code activation time in ms.
     */
    public abstract long getActivationAfterMillis();

    /**
     * Returns the PIN code activation time in ms, which gets evaluated after the activity returns from an external activity.
     * @return Returns the PIN code activation time in ms, which gets evaluated after the activity returns from an external activity.
     */
    public abstract long getActivationExternalActivityAfterMillis();

    /**
     * Eligibility for PIN code activation.
     * @param appCtx You should obtain the app context from the application.
     *
     * @return True if eligible for pin code activation, false otherwise.
     */
    public abstract boolean isEligibleForPinLock(Context appCtx);

    /**
     * Handles necessary steps if too many attempts were used and PIN-lock should be reset. This
     * should probably inform the user about the log out (might be the reason why the app was reset).
     *
     * @param appCtx You should obtain the app context from the application.
     * @param failedAttemptsReached True if failed attempts reached and reset is called from {@link de.elnonix.pinlock.ui.PinLockActivity}; false if logout was called because of another reason (i.e. on explicit user request)
     */
    public abstract void logout(Context appCtx, boolean failedAttemptsReached);

    /**
     * Returns the {@link Class} that extends {@link PinLockActivity}.
     * @return The {@link Class} that extends {@link PinLockActivity}.
     */
    public abstract Class<? extends PinLockActivity> getPinLockActivityClass();

    /**
     * Restarts the app which implements the PinLockManager.
     * @param context {@link Context}
     */
    public void restartApp(Context context){
        final Intent i = context.getPackageManager().
                getLaunchIntentForPackage(context.getPackageName());
        // Clears the current task and starts the launcher activity as its new root.
        context.startActivity(Intent.makeRestartActivityTask(i.getComponent()));
    }

    /**
     * Launches the {@link PinLockActivity} if the PIN lock is active and the given time has passed since the last activation.
     * @param activity {@link Activity}
     * @param millisSinceLastFocusLost The maximum time, from when the application lost focus, after which the PIN is requested again.
     */
    protected void evaluatePinActivationTime(Activity activity, long millisSinceLastFocusLost) {
        // check for pin lock
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The comparison is strict. With a 30000 ms limit and focus lost at 100000, resuming at
        // 130000 shows no PIN, but 130001 does.
        boolean showPinLock = !lastActivation.isPresent() || (elapsedRealtime - lastActivation.get() > millisSinceLastFocusLost);

        if (isPinLockActive(activity) && showPinLock) {
            // REORDER_TO_FRONT with SINGLE_TOP brings an existing PIN screen forward instead of
            // stacking a second one.
            activity.startActivityForResult(new Intent(activity, getPinLockActivityClass())
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0xff00);
            skipPause = true;
        } else {
            // With no PIN needed, the timestamp moves to now. The next timeout then counts from
            // this check.
            lastActivation = Optional.of(elapsedRealtime);
        }
    }

    /**
     * Creates the {@link Intent}, that can be used to call the {@link PinLockActivity}.
     * @param context {@link Context}
     * @param pinLockState State, which should be set for the launched {@link PinLockActivity}.
     * @return The {@link Intent} launching the {@link PinLockActivity}.
     */
    public Intent getLaunchIntentForPinLockActivity(Context context, PinLockActivity.State pinLockState) {
        // The state is passed by enum name. PinLockActivity parses it with State.valueOf and falls
        // back to UNLOCK. Callers pick their own request code.
        return new Intent(context, getPinLockActivityClass())
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .putExtra("de.elnonix.intent.extra.STATE", pinLockState.toString());
    }

}
