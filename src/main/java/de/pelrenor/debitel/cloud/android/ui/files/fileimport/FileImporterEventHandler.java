/*
 * Callback through which FileImporterViewModel hands a finished CloudImportResult to its event
 * handler.
 */
package de.pelrenor.debitel.cloud.android.ui.files.fileimport;

import de.pelrenor.debitel.cloud.android.fileimport.CloudImportResult;
import de.pelrenor.debitel.cloud.android.ui.EventHandler;

public interface FileImporterEventHandler extends EventHandler {
    void filesImported(CloudImportResult result);
}
