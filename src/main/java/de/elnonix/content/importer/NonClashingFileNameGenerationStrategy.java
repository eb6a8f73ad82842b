package de.elnonix.content.importer;

import android.net.Uri;

import com.google.common.base.Strings;

import de.elnonix.io.FileInfo;
import de.elnonix.io.SimpleFileInfo;

import java.io.File;
import java.io.IOException;

/**
 * Keeps the file's own name if it is free. Otherwise numbers it, "photo (1).jpg" up to
 * "photo (n).jpg"; if those are taken too, a random number is added ("photo_4711.jpg"). The file
 * is created empty, so the name stays taken until the contents are copied.
 */
public class NonClashingFileNameGenerationStrategy implements FileNameGenerationStrategy {

    private static final String DEFAULT_NAME = "file";

    private final int maxNumberedNames;

    /**
     * @param maxNumberedNames how many numbered names are tried before a random one
     */
    public NonClashingFileNameGenerationStrategy(int maxNumberedNames) {

        this.maxNumberedNames = maxNumberedNames;
    }

    @Override
    public File generateUniqueFile(File directory, FileInfo fileInfo) throws IOException {

        String fileName = determineFileName(fileInfo);

        File file = new File(directory, fileName);
        if(file.createNewFile()) {

            return file;
        }

        //a name starting with a dot is no extension: ".profile" stays whole
        int lastDotIndex = fileName.lastIndexOf('.');
        String baseName = lastDotIndex > 0 ? fileName.substring(0, lastDotIndex) : fileName;
        String extension = lastDotIndex > 0 ? fileName.substring(lastDotIndex) : "";

        for(int number = 1; number <= maxNumberedNames; number++) {

            file = new File(directory, baseName + " (" + number + ")" + extension);
            if(file.createNewFile()) {

                return file;
            }
        }

        //createTempFile needs a prefix of three characters or more
        return File.createTempFile(Strings.padEnd(baseName + "_", 3, '_'), extension, directory);
    }

    private String determineFileName(FileInfo fileInfo) {

        String fileName = null;
        if(fileInfo instanceof SimpleFileInfo) {

            fileName = ((SimpleFileInfo) fileInfo).getName();
        }

        Uri location = fileInfo.getLocation();
        if(Strings.isNullOrEmpty(fileName) && location != null) {

            fileName = location.getLastPathSegment();
        }

        //names come from other apps: no path may sneak in
        fileName = Strings.nullToEmpty(fileName).replace('/', '_').replace('\\', '_').replace('\0', '_').trim();
        if(fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {

            return DEFAULT_NAME;
        }

        return fileName;
    }
}
