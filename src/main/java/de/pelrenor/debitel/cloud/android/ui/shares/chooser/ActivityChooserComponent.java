/*
 * Dagger component that injects ActivityChooserActivity and inherits all methods declared by
 * ActivityComponent.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.chooser;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.activities.ActivityChooserActivity;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;

@Component
public interface ActivityChooserComponent extends ActivityComponent{
    void inject(ActivityChooserActivity target);
}
