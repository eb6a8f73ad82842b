/*
 * Callback through which PublicLinkViewModel delivers the URL of a newly created public share.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.chooser.publiclink;

import de.pelrenor.debitel.cloud.android.ui.EventHandler;

public interface PublicLinkEventHandler extends EventHandler {
    void publicShareWasCreatedSuccessfully(final String publicLink);
}
