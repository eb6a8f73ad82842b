package de.pelrenor.debitel.cloud.android.activities;

import android.content.Intent;

import de.elnonix.pinlock.PinLockManager;

import javax.inject.Inject;

/**
 * A {@link DaggerCloudActivity} behind the PIN lock: it hands its life cycle to the
 * {@link PinLockManager}, which shows the PIN screen when the app comes back after the timeout.
 * @param <ActC> Typed ActivityComponent
 * @param <AppC> Typed application component
 */
public abstract class PinEnabledDaggerCloudActivity<ActC, AppC> extends DaggerCloudActivity<ActC, AppC> {

    @Inject protected PinLockManager pinLockManager;

    @Override
    protected void onResume() {
        super.onResume();
        pinLockManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pinLockManager.onPause();
    }

    /**
     * A result the manager consumes (the unlocked PIN screen) is not passed on to the fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!pinLockManager.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
