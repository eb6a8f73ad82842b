package de.elnonix.content.analyzer;

import android.net.Uri;

import com.google.common.collect.ImmutableSet;

import de.elnonix.io.FileInfo;

/**
 * What FileAnalyzer found in an intent: the files that may be imported, the files above the size
 * limit and the uris nothing could resolve.
 */
public class AnalyzeResult {

    public final ImmutableSet<FileInfo> filesForImport;
    public final ImmutableSet<FileInfo> filesTooLargeForImport;
    public final ImmutableSet<Uri> unresolvableUris;

    public AnalyzeResult(ImmutableSet<FileInfo> filesForImport,
                         ImmutableSet<FileInfo> filesTooLargeForImport,
                         ImmutableSet<Uri> unresolvableUris) {

        this.filesForImport = filesForImport;
        this.filesTooLargeForImport = filesTooLargeForImport;
        this.unresolvableUris = unresolvableUris;
    }
}
