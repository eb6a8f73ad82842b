/*
 * Callback the co-user view model invokes once a share revocation has completed both remotely and
 * locally.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.administer.couser;

import de.pelrenor.debitel.cloud.android.ui.EventHandler;

public interface ManageCoUserEventHandler extends EventHandler {
    void coUserWasRemovedSuccessfully();
}
