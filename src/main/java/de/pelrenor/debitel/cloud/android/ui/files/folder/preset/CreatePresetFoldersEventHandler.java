/*
 * Callback the creation view model invokes after folders are created and stored.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder.preset;

import de.pelrenor.debitel.cloud.android.ui.EventHandler;

public interface CreatePresetFoldersEventHandler extends EventHandler {

    void createPresetFoldersSuccessful();
}
