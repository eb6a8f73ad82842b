/*
 * Dagger component that injects SharePublicLinkChooserActivity and inherits every method
 * ActivityComponent declares alongside that injection.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.chooser.publiclink;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.activities.SharePublicLinkChooserActivity;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;

@Component
public interface PublicLinkComponent extends ActivityComponent{
    void inject(SharePublicLinkChooserActivity target);
}
