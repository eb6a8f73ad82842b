/*
 * holds the immutable outcome of one import run: the files copied, the files refused for size or
 * failed, the URIs that could not be resolved and whether the destination directory was missing.
 * The Builder collects these while the import runs, starting from the size and resolution failures
 * the analysis already found. build() then freezes each collection into an ImmutableSet.
 */
package de.elnonix.content.importer;

import android.net.Uri;

import com.google.common.collect.ImmutableSet;

import de.elnonix.content.analyzer.AnalyzeResult;
import de.elnonix.io.FileInfo;
import de.elnonix.io.ImportedFile;

public class ImportResult {

    public final boolean targetDirectoryDoesNotExist;
    public final ImmutableSet<FileInfo> filesTooLargeForImport;
    public final ImmutableSet<FileInfo> filesTooLargeForDevice;
    public final ImmutableSet<FileInfo> filesNotImported;
    public final ImmutableSet<Uri> unresolvableUris;
    public final ImmutableSet<ImportedFile> importedFiles;

    /**
     * the parameter order differs from the field order and build() passes its values by position,
     * so both must be kept in step when a field is added.
     */
    private ImportResult(ImmutableSet<FileInfo> filesTooLargeForImport,
                         ImmutableSet<Uri> unresolvableUris,
                         ImmutableSet<ImportedFile> importedFiles,
                         ImmutableSet<FileInfo> filesTooLargeForDevice,
                         ImmutableSet<FileInfo> filesNotImported,
                         boolean targetDirectoryDoesNotExist) {

        this.filesTooLargeForImport = filesTooLargeForImport;
        this.unresolvableUris = unresolvableUris;
        this.importedFiles = importedFiles;
        this.filesTooLargeForDevice = filesTooLargeForDevice;
        this.filesNotImported = filesNotImported;
        this.targetDirectoryDoesNotExist = targetDirectoryDoesNotExist;
    }

    public static ImportResult.Builder builder(AnalyzeResult analysisResult) {

        return new Builder(analysisResult);
    }

    public static class Builder {

        /**
         * filled only from the analysis result, since the builder has no method that adds to it
         * later.
         */
        private final ImmutableSet.Builder<FileInfo> filesTooLargeForImport;
        /**
         * adding a value that is already present has no effect, because ImmutableSet builders drop
         * duplicates by equals and keep first-insertion order.
         */
        private final ImmutableSet.Builder<Uri> unresolvableUris = ImmutableSet.builder();
        private final ImmutableSet.Builder<FileInfo> filesTooLargeForDevice = ImmutableSet.builder();
        private final ImmutableSet.Builder<FileInfo> filesNotImported = ImmutableSet.builder();
        private boolean targetDirectoryDoesNotExist = false;

        private ImmutableSet.Builder<ImportedFile> importedFiles = ImmutableSet.builder();

        private Builder() {

            filesTooLargeForImport = ImmutableSet.builder();
        }

        private Builder(AnalyzeResult analysisResult) {

            this.filesTooLargeForImport = ImmutableSet.builder();
            // files the analysis already refused for size are carried over, so the final result
            // reports them beside those refused during the import.
            this.filesTooLargeForImport.addAll(analysisResult.filesTooLargeForImport);
            this.unresolvableUris.addAll(analysisResult.unresolvableUris);
        }

        public Builder addFileTooLargeForDevice(FileInfo fileInfo) {

            filesTooLargeForDevice.add(fileInfo);
            return this;
        }

        public Builder addFileNotImported(FileInfo fileInfo) {

            filesNotImported.add(fileInfo);
            return this;
        }

        /**
         * repeated calls, one per refused file, leave the same single true value.
         */
        public Builder nonExistingTargetFolder() {

            targetDirectoryDoesNotExist = true;
            return this;
        }

        public Builder addImportedFile(ImportedFile importedFile) {

            importedFiles.add(importedFile);
            return this;
        }

        public ImportResult build() {

            return new ImportResult(
                    filesTooLargeForImport.build(),
                    unresolvableUris.build(),
                    importedFiles.build(),
                    filesTooLargeForDevice.build(),
                    filesNotImported.build(),
                    targetDirectoryDoesNotExist
            );
        }
    }
}
