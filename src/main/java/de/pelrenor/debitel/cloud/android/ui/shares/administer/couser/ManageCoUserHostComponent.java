/*
 * Dagger component for the co-user management activity: it injects the activity and, through plus,
 * creates the fragment subcomponent from a ManageCoUserModule.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.administer.couser;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.activities.ManageCoUserActivity;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;

@Component
public interface ManageCoUserHostComponent extends ActivityComponent {

    ManageCoUserComponent plus(ManageCoUserModule manageCoUserModule);
    void inject(ManageCoUserActivity manageCoUserActivity);

}
