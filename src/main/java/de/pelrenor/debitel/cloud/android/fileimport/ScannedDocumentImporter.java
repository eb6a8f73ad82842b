/*
 * Imports scanned documents into a target folder and returns the library's ImportResult unchanged,
 * with no post-processing of its own.
 */
package de.pelrenor.debitel.cloud.android.fileimport;

import android.content.Context;

import de.elnonix.content.importer.ImportResult;

import java.io.File;

public class ScannedDocumentImporter extends CloudFileImporter<ImportResult> {

    public ScannedDocumentImporter(Context context, File targetFolder) {
        super(context, targetFolder);
    }

    @Override
    protected ImportResult postProcessImportedFiles(ImportResult importResult) {
        return importResult;
    }
}
