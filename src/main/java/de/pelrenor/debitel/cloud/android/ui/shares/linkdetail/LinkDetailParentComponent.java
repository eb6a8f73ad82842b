/*
 * Component for the link-detail screen that injects the activity and, through plus, creates the
 * fragment subcomponent for a given module.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.linkdetail;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.activities.LinkDetailActivity;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;

@Component
public interface LinkDetailParentComponent extends ActivityComponent {

    void inject(LinkDetailActivity target);

    LinkDetailComponent plus(LinkDetailModule module);
}
