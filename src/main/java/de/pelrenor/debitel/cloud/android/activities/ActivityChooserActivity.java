/*
 * Concrete chooser screen: it builds its own Dagger chooser component on top of the application
 * component and injects itself through it. All the picking behaviour comes from
 * BaseActivityChooserActivity.
 */
package de.pelrenor.debitel.cloud.android.activities;

import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.chooser.ActivityChooserComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.chooser.DaggerActivityChooserComponent;

public class ActivityChooserActivity extends BaseActivityChooserActivity<ActivityChooserComponent> {

    @Override
    protected void onInject(ActivityChooserComponent component) {
        component.inject(this);
    }

    @Override
    public ActivityChooserComponent setupComponent(CloudApplicationComponent cloudApplicationComponent) {
        // Builds a chooser component that depends on the given application component; the base
        // class later passes it to onInject.
        return DaggerActivityChooserComponent.builder()
                .cloudApplicationComponent(cloudApplicationComponent)
                .build();
    }
}
