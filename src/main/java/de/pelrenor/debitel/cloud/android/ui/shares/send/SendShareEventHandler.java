/*
 * Callbacks the send-share view model invokes after a private or a public share is created.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.send;

import de.pelrenor.debitel.cloud.android.ui.EventHandler;

public interface SendShareEventHandler extends EventHandler {
    void privateShareWasCreatedSuccessfully();

    void publicShareWasCreatedSuccessfully();
}
