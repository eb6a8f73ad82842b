package de.pelrenor.debitel.cloud.android.activities;

import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;

/**
 * Registration of a new user; reachable without an account.
 */
public class RegistrationActivity extends CloudActivity {

    @Override protected boolean allowLoggedInOnly() {
        return false;
    }

    @Override protected void onInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
