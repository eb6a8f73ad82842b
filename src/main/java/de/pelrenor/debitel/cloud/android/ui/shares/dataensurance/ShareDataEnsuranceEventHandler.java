/*
 * Callback the view model calls after the share owner has been fetched and stored.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.dataensurance;

import de.pelrenor.debitel.cloud.android.ui.EventHandler;

public interface ShareDataEnsuranceEventHandler extends EventHandler {

    void shareOwnerWasFetchedSuccessfully();

}
