/*
 * Callbacks a single-file screen implements to react to a finished rename, a deletion, or a
 * public-share permission check.
 */
package de.pelrenor.debitel.cloud.android.ui.files;

import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.EventHandler;

public interface FileEventHandler extends EventHandler {
    void renameSuccessful(File renamedFile);

    void fileDeleteSuccessful();

    void fileMayBePubliclyShared();
}
