package de.elnonix.content.detector;

import com.google.common.base.Optional;

public interface FileExtensionToContentTypeMapper {

    /**
     * @param fileExtension the extension without its dot, e.g. "pdf"; may be empty
     * @return the MIME type for that extension, absent if it is unknown
     */
    Optional<String> getContentTypeForFileExtension(String fileExtension);
}
