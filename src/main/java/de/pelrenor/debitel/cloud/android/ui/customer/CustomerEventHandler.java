package de.pelrenor.debitel.cloud.android.ui.customer;

import de.pelrenor.debitel.cloud.android.ui.EventHandler;

/**
 * Callbacks from CustomerViewModel. rootFolderIdWasUpdated fires only when the stored id actually
 * changed and the write reported success.
 */
public interface CustomerEventHandler extends EventHandler {

    /**
     * Will be invoked if the rootFolderId has been updated in the internal cache thanks to
     * {@link CustomerViewModel#updateRootId()}.
     * <p>
     * A caller should not rely on this callback to be executed in order to make sure that the
     * value has been properly updated in the cache. Instead the caller should query for the value
     * by using {@code CloudPreferences#getLong} and the root folder id key.
     */
    void rootFolderIdWasUpdated();
}
