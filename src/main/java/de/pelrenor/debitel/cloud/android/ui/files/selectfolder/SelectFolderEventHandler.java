/*
 * Callbacks from the folder-selection view model to its screen: a finished move's file count, or
 * an error text.
 */
package de.pelrenor.debitel.cloud.android.ui.files.selectfolder;

import de.pelrenor.debitel.cloud.android.ui.EventHandler;

public interface SelectFolderEventHandler extends EventHandler {
    void fileMoveSuccessful(int numberOfMovedFiles);

    @Override
    void onError(String errorMessage);
}
