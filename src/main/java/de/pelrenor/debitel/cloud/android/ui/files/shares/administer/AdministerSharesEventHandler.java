package de.pelrenor.debitel.cloud.android.ui.files.shares.administer;

import de.pelrenor.debitel.cloud.android.ui.EventHandler;

/**
 * Callbacks of {@link AdministerSharesViewModel}. Each one runs on the observe scheduler, after the
 * server has answered and the local database has been brought in line.
 */
public interface AdministerSharesEventHandler extends EventHandler {

    /**
     * All co-users of a folder have lost their access to it.
     */
    void folderAccessWasRevoked();

    /**
     * A share that was pending for the current user has been accepted.
     */
    void pendingShareWasAccepted();

    /**
     * A share that was pending for the current user has been declined.
     */
    void pendingShareWasRefused();
}
