package de.elnonix.content.detector;

import com.google.common.base.Optional;

import java.io.File;

public interface ContentTypeDetector {

    /**
     * @return the MIME type of the file, absent if it could not be told
     */
    Optional<String> detectContentType(File file);
}
