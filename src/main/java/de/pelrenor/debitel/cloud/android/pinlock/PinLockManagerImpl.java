/*
 * Carries out the pin-lock rules by storing the pin code and a failed-attempt counter as user data
 * of the current account through AccountAccessor. The lock counts as active when a pin entry
 * exists, and it is offered only while an account exists. Logout attaches a retained, view-less
 * OnClickFragment that runs the flow. A forced logout shows a non-cancelable progress dialog and
 * starts removing the account at once. A normal logout shows a yes/no dialog, and its positive
 * button starts the removal. When the background removal finishes, the UI thread either restarts
 * the app or dismisses the dialog.
 */
package de.pelrenor.debitel.cloud.android.pinlock;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import bolts.Task;

import com.avast.android.dialogs.fragment.ImmersiveProgressDialogFragment;
import com.google.common.base.Optional;

import de.elnonix.pinlock.PinLockManager;
import de.elnonix.pinlock.ui.PinLockActivity;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class PinLockManagerImpl extends PinLockManager {
    private final Context context;
    private final AccountAccessor accountAccessor;

    public PinLockManagerImpl(Context context, AccountAccessor accountAccessor) {
        this.context = context;
        this.accountAccessor = accountAccessor;
    }

    @Override
    public long getActivationAfterMillis() {
        // These values, 3000 ms and 60000 ms, are handed to the base manager as its activation
        // delays.
        return TimeUnit.SECONDS.toMillis(3);
    }

    @Override
    public long getActivationExternalActivityAfterMillis() {
        return TimeUnit.MINUTES.toMillis(1);
    }

    @Override
    public boolean isPinLockActive(Context context) {
        // Only the presence of a stored pin is checked, not its value.
        return accountAccessor.getUserData("de.pelrenor.debitel.cloud.android.DATA_KEY_PIN_CODE").isPresent();
    }

    @Override
    public boolean isEligibleForPinLock(Context context) {
        return accountAccessor.hasAccount();
    }

    @Override
    public boolean validatePinCode(Context context, String pinCode) {
        Optional<String> existing = accountAccessor.getUserData("de.pelrenor.debitel.cloud.android.DATA_KEY_PIN_CODE");
        // StringUtils.equals accepts nulls, so a null pinCode simply fails to match, and with no
        // stored pin every code is rejected.
        return existing.isPresent() && StringUtils.equals(pinCode, existing.get());
    }

    @Override
    public void resetAttempts(Context context) {
        // incrementFailedPinAttemptsAndGetMayContinue treats a missing counter as zero.
        accountAccessor.setUserData("de.pelrenor.debitel.cloud.android.DATA_KEY_PIN_ATTEMPTS", null);
    }

    @Override
    public boolean incrementFailedPinAttemptsAndGetMayContinue(Context context) {
        Optional<String> existing = accountAccessor.getUserData("de.pelrenor.debitel.cloud.android.DATA_KEY_PIN_ATTEMPTS");
        // A missing counter gives 1 on the first failure. A stored value of "9" gives 10, and 10 >
        // 10 is false, so the tenth failure is the first that returns false. A non-numeric stored
        // value makes parseInt throw NumberFormatException.
        int attempts = 1 + (!existing.isPresent() ? 0 : Integer.parseInt(existing.get()));
        // at most 10 failed attempts are allowed
        boolean mayContinue = 10 > attempts;

        // The new count is saved before returning, including when it ends the attempts.
        accountAccessor.setUserData("de.pelrenor.debitel.cloud.android.DATA_KEY_PIN_ATTEMPTS", String.valueOf(attempts));

        return mayContinue;
    }

    @Override
    public void setPinCode(Context context, String pinCode) {
        accountAccessor.setUserData("de.pelrenor.debitel.cloud.android.DATA_KEY_PIN_CODE", pinCode);
    }

    @Override
    public void removePinCode(Context context) {
        // Clearing both entries means a pin set later starts with a fresh attempt count.
        accountAccessor.setUserData("de.pelrenor.debitel.cloud.android.DATA_KEY_PIN_CODE", null);
        accountAccessor.setUserData("de.pelrenor.debitel.cloud.android.DATA_KEY_PIN_ATTEMPTS", null);
    }

    @Override
    public void logout(Context context, boolean forced) {
        // The context must be an AppCompatActivity; anything else throws ClassCastException.
        final AppCompatActivity activity = (AppCompatActivity) context;
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();

        final OnClickFragment onClickFragment = new OnClickFragment();
        onClickFragment.setPinLockManager(this);
        onClickFragment.setAccountAccessor(accountAccessor);

        // commitNow attaches the fragment synchronously, so it is already in place when the
        // dialogs below name it as their target.
        fragmentManager.beginTransaction()
                .add(onClickFragment, "onClickFragment")
                .commitNow();

        if (forced) {
            ImmersiveProgressDialogFragment
                    .createImmersiveProgressDialogBuilder(activity, fragmentManager)
                    .setMessage(R.string.pinlock_forces_logout_dialog)
                    .setTag("forced_logout_dialog")
                    .setTargetFragment(onClickFragment, 1)
                    .setCancelable(false)
                    .show();

            // The logout starts without waiting for input. No dialog reference is stored on this
            // path, and the forced completion branch never dismisses one.
            onClickFragment.runLogoutTask(forced);
        } else {
            // The dialog is kept in the fragment so button clicks can advance its progress, which
            // has a maximum of 2, or dismiss it.
            onClickFragment.setDialogFragment(CloudDialogFragment.createBuilder(activity, fragmentManager)
                    .setView(R.layout.dialog_confirm_with_progress)
                    .setProgressMax(2)
                    .setTitle(context.getString(R.string.preferences_logout))
                    .setMessage(context.getString(R.string.pinlock_logout_dialog))
                    .setPositiveButtonText(R.string.yes)
                    .setNegativeButtonText(R.string.no)
                    .setTargetFragment(onClickFragment, 1)
                    .show());
        }
    }

    @Override
    public Class<? extends PinLockActivity> getPinLockActivityClass() {
        return CloudPinLockActivity.class;
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only OK results produce a toast, for the three known request codes. The base handling
        // always runs, and its result is returned.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 40000:
                    Toast.makeText(activity, R.string.pinlock_activated, Toast.LENGTH_SHORT).show();
                    break;
                case 40001:
                    Toast.makeText(activity, R.string.pinlock_disabled, Toast.LENGTH_SHORT).show();
                    break;
                case 40002:
                    Toast.makeText(activity, R.string.pin_changed, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }

        return super.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * A fragment with no view that serves as the dialogs' target under request code 1 and owns the
     * logout task.
     */
    public static class OnClickFragment extends Fragment implements CloudDialogFragment.ICloudDialogListener {
        private CloudDialogFragment dialogFragment;
        private PinLockManager pinLockManager;
        private AccountAccessor accountAccessor;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Retaining the instance keeps the collaborators given through the setters across
            // activity recreation, since they are not saved to any state bundle.
            setRetainInstance(true);
        }

        @Override
        public void onDestroy() {
            dialogFragment = null;

            super.onDestroy();
        }

        public void setDialogFragment(CloudDialogFragment dialogFragment) {
            this.dialogFragment = dialogFragment;
        }

        public void setPinLockManager(PinLockManager pinLockManager) {
            this.pinLockManager = pinLockManager;
        }

        public void setAccountAccessor(AccountAccessor accountAccessor) {
            this.accountAccessor = accountAccessor;
        }

        @Override
        public void onButtonClicked(View buttonView, int requestCode, int buttonType) {
            // Request code 1 matches the target request code set in logout.
            if (requestCode == 1) {
                if (buttonType == DialogInterface.BUTTON_POSITIVE) {
                    // The positive button moves the progress to 1 of 2 before the background
                    // logout begins.
                    dialogFragment.setProgress(1);

                    runLogoutTask(false);
                } else {
                    // The null check makes a repeated negative click harmless.
                    if (dialogFragment != null) {
                        dialogFragment.dismissAllowingStateLoss();
                        dialogFragment = null;
                    }
                }
            }
        }


        /**
         * In the background, the current account is removed only if one is present. getResult
         * blocks until the asynchronous removal finishes. Account data is cleared only after a
         * successful removal. The continuation then runs on the UI thread.
         */
        public void runLogoutTask(final boolean forced) {
            Task.callInBackground(() -> {
                boolean logoutSuccess = false;

                if (accountAccessor.getCurrentAccount().isPresent()) {
                    logoutSuccess = accountAccessor.removeCurrentAccountAsync().getResult();
                    if (logoutSuccess) {
                        // The returned task is not awaited, so clearing can still be running when
                        // the app restarts.
                        accountAccessor.clearAccountDataAsync();
                    }
                }

                return logoutSuccess;
            }).continueWith(task -> {
                final Context context = getContext();

                // Forced logouts restart even if removal failed or threw. isFaulted is checked
                // before getResult so that a failed task is never read as a result.
                if (forced || (!task.isFaulted() && Boolean.TRUE.equals(task.getResult()))) {
                    if (forced) {
                        Toast.makeText(context, R.string.pinlock_forces_logout_toast, Toast.LENGTH_LONG).show();
                    }
                    pinLockManager.restartApp(context);
                } else {
                    // On failure, the confirmation dialog, still showing progress 1, is dismissed
                    // and the app keeps running.
                    dialogFragment.dismissAllowingStateLoss();
                }

                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }
}
