/*
 * Callbacks a file-list screen implements for a finished list fetch, a rename, or a deletion. It
 * also covers share-permission results and new folder creation.
 */
package de.pelrenor.debitel.cloud.android.ui.files;

import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.EventHandler;

public interface FileListEventHandler extends EventHandler {
    void renameSuccessful(File renamedFile);

    void fileListFetchSuccessful();

    /**
     * Receives how many files were deleted in the finished operation.
     */
    void fileDeleteSuccessful(int numberDeletedFiles);

    void fileMayBePrivatelyShared();

    void fileMayBePubliclyShared();

    void folderCreationSuccessful(File folder);
}
