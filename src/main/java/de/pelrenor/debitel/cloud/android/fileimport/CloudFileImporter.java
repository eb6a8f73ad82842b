/*
 * Base for importers into a target folder, using CloudFileAnalyzer and a
 * NonClashingFileNameGenerationStrategy built with 5; subclasses choose the result type T.
 */
package de.pelrenor.debitel.cloud.android.fileimport;

import android.content.Context;

import de.elnonix.content.importer.FileImporter;
import de.elnonix.content.importer.NonClashingFileNameGenerationStrategy;

import java.io.File;

public abstract class CloudFileImporter<T> extends FileImporter<T> {

    public CloudFileImporter(Context context, File targetFolder) {
        super(context, targetFolder, new CloudFileAnalyzer(context),
            new NonClashingFileNameGenerationStrategy(5));
    }

}
