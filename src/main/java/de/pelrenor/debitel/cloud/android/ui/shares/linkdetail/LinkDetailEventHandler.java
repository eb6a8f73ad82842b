/*
 * Callbacks the link-detail view model invokes after a share update or a share removal succeeds.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.linkdetail;

import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.ui.EventHandler;

public interface LinkDetailEventHandler extends EventHandler {

    void shareWasUpdatedSuccessfully(Share share);
    void shareWasRemovedSuccessfully();
}
