/*
 * imports the files listed in an analysis into one destination directory and hands the outcome to
 * a subclass. Each file is first checked against the directory state and its free space, and
 * copyFile then streams its bytes into a newly named file through the first resolver that accepts
 * it. Every outcome goes into one ImportResult.Builder seeded from the analysis. The built result
 * is passed to postProcessImportedFiles, whose return value the caller gets.
 */
package de.elnonix.content.importer;

import android.content.Context;
import android.content.Intent;
import android.os.ParcelFileDescriptor;

import de.elnonix.content.analyzer.AnalyzeResult;
import de.elnonix.content.analyzer.FileAnalyzer;
import de.elnonix.content.exporter.resolver.ContentUriContentResolver;
import de.elnonix.content.exporter.resolver.FileContentResolver;
import de.elnonix.content.exporter.resolver.FileUriContentResolver;
import de.elnonix.io.FileInfo;
import de.elnonix.io.ImportedFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class FileImporter<T> {

    private static final Logger LOG = LoggerFactory.getLogger("file_importer");

    protected final Context context;
    protected final File destinationDirectory;
    protected final FileAnalyzer fileAnalyzer;
    protected final FileNameGenerationStrategy fileNameGenerationStrategy;

    public FileImporter(Context context, File destinationDirectory, FileAnalyzer fileAnalyzer, FileNameGenerationStrategy fileNameGenerationStrategy) {

        this.context = context;
        this.destinationDirectory = destinationDirectory;
        this.fileAnalyzer = fileAnalyzer;
        this.fileNameGenerationStrategy = fileNameGenerationStrategy;
    }

    public T importContent(AnalyzeResult analyzeResult) {

        ImportResult.Builder importResultBuilder = ImportResult.builder(analyzeResult);

        // a file that fails the checks is skipped, and a copy failure is recorded as not imported
        // while the loop goes on, so one bad file never stops the rest.
        for(FileInfo fileInfo : analyzeResult.filesForImport) {

            if(isFileAllowedForImportOrRecordError(fileInfo, importResultBuilder)) {

                try {

                    importResultBuilder.addImportedFile(copyFile(fileInfo));
                } catch(IOException ioe) {

                    importResultBuilder.addFileNotImported(fileInfo);
                    LOG.info("problem importing file with url '{}'", fileInfo.getLocation(), ioe);
                }
            }
        }

        return postProcessImportedFiles(importResultBuilder.build());
    }

    public T importContent(Intent intent) {

        return importContent(fileAnalyzer.analyze(intent));
    }

    protected ImportedFile copyFile(FileInfo fileInfo) throws IOException {

        // resolvers are tried in list order and only the first one that accepts the file is used;
        // if its copy fails, the exception leaves the method and no later resolver is tried.
        for(FileContentResolver fileContentResolver : getFileContentsResolvers()) {

            if(fileContentResolver.canResolve(fileInfo)) {

                ParcelFileDescriptor parcelFileDescriptor = fileContentResolver.resolve(fileInfo);
                try {

                    // the name is generated inside the try, so the descriptor is still closed by
                    // the finally block if name generation throws.
                    File destinationFile = fileNameGenerationStrategy.generateUniqueFile(destinationDirectory, fileInfo);

                    try (FileOutputStream fileOutputStream = new FileOutputStream(destinationFile, false)) {

                        //the input stream is backed by the descriptor, which is closed below
                        IOUtils.copyLarge(new FileInputStream(parcelFileDescriptor.getFileDescriptor()), fileOutputStream, new byte[1024]);
                        return new ImportedFile(destinationDirectory, destinationFile.getName(), fileInfo.getMimeType());
                    } catch(IOException ioe) {

                        LOG.error("copying files from {} to {} failed", fileInfo.getLocation(), destinationFile.getAbsolutePath(), ioe);

                        // the partly written file is removed so a failed copy does not leave a
                        // truncated file under the generated name.
                        destinationFile.delete();
                        throw ioe;
                    }

                } finally {

                    parcelFileDescriptor.close();
                }
            }
        }

        // reached when no resolver accepts the file, and importContent then records it as not
        // imported.
        throw new IOException("no resolver could resolve the file contents");
    }

    /**
     * a new list is built on every copyFile call, with the file-URI resolver first; subclasses can
     * override this to change the resolvers or their order.
     */
    protected Iterable<FileContentResolver> getFileContentsResolvers() {

        List<FileContentResolver> contentResolvers = new ArrayList<>(2);
        contentResolvers.add(new FileUriContentResolver());
        contentResolvers.add(new ContentUriContentResolver(context));

        return contentResolvers;
    }

    protected boolean isFileAllowedForImportOrRecordError(FileInfo fileInfo, ImportResult.Builder importResultBuilder) {

        LOG.info("usable space {} vs file size {}", destinationDirectory.getUsableSpace(), fileInfo.getSize());
        // this runs again for each file, but a missing directory only sets one flag on the
        // builder, so many refused files still give a single flag.
        if(!destinationDirectory.exists() || !destinationDirectory.isDirectory()) {

            importResultBuilder.nonExistingTargetFolder();
            return false;
        }

        // a file exactly as large as the usable space passes; with 500 bytes usable, a file of 800
        // bytes is listed as too large for the device and is not copied.
        if(destinationDirectory.getUsableSpace() < fileInfo.getSize()) {

            importResultBuilder.addFileTooLargeForDevice(fileInfo);
            return false;
        }

        return true;
    }

    protected abstract T postProcessImportedFiles(ImportResult importResult);
}
