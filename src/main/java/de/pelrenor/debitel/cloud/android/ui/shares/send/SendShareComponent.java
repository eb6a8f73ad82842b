/*
 * Dagger component that extends the activity component and can inject dependencies into a
 * ShareActivity.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.send;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.activities.ShareActivity;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;

@Component
public interface SendShareComponent extends ActivityComponent {
    void inject(ShareActivity activity);
}
