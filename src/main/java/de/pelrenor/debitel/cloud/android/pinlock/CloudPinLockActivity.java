/*
 * Adapts the library pin-lock screen to this app. It builds its Dagger activity component from the
 * application component and gets its tracker through injection. It reports a screen view each time
 * it resumes.
 */
package de.pelrenor.debitel.cloud.android.pinlock;

import de.elnonix.pinlock.ui.PinLockActivity;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.DaggerActivityComponent;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;

import javax.inject.Inject;

public class CloudPinLockActivity extends PinLockActivity<ActivityComponent, CloudApplicationComponent> {
    @Inject
    protected Tracker tracker;

    @Override
    protected void onResume() {
        super.onResume();

        // tracker is set only through onInject, so that injection must have happened before this
        // call. The view is tracked on every resume, not just on creation.
        tracker.trackScreenView(this, R.string.track_page_pin_lock);
    }

    @Override
    protected void onInject(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override
    public ActivityComponent setupComponent(CloudApplicationComponent applicationComponent) {
        // Each call builds a new component wired to the given application component.
        return DaggerActivityComponent.builder()
                .cloudApplicationComponent(applicationComponent)
                .build();
    }
}
