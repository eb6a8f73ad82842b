package de.elnonix.content.importer;

import de.elnonix.io.FileInfo;

import java.io.File;
import java.io.IOException;

public interface FileNameGenerationStrategy {

    /**
     * @return a file in directory, named after fileInfo, that no other file in directory has
     */
    File generateUniqueFile(File directory, FileInfo fileInfo) throws IOException;
}
