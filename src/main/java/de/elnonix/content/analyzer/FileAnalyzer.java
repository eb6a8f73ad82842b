/*
 * Turns the uris an intent carries into an AnalyzeResult. analyze merges each extractor's uris
 * into one insertion-ordered set and, when includeDirectoryContents is set, swaps each local
 * directory uri for the files beneath it. Each remaining uri is then resolved by the first
 * resolver that accepts it and is sorted by size against maxFileSize. A failure marks only that
 * uri as unresolvable, and the others still go ahead. The fields are fixed at construction and
 * nothing is kept between calls; extractors and resolvers come from overridable methods.
 */
package de.elnonix.content.analyzer;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.common.collect.ImmutableSet;

import de.elnonix.content.detector.ContentTypeDetector;
import de.elnonix.content.importer.resolver.fileinfo.ContentUriFileInfoResolver;
import de.elnonix.content.importer.resolver.fileinfo.FileInfoResolver;
import de.elnonix.content.importer.resolver.fileinfo.LocalFileInfoResolver;
import de.elnonix.content.importer.resolver.uri.ExtrasUriExtractor;
import de.elnonix.content.importer.resolver.uri.UriExtractor;
import de.elnonix.io.FileInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collects the uris an intent hands over (extras, data, clip data), resolves each to a FileInfo
 * and sorts them into files for import, files too large and uris nothing could resolve.
 */
public class FileAnalyzer {

    private static final Logger LOG = LoggerFactory.getLogger("file_analyzer");

    protected final Context context;
    protected final ContentTypeDetector contentTypeDetector;
    protected final long maxFileSize;
    protected final boolean includeDirectoryContents;

    /**
     * @param maxFileSize              files larger than this many bytes are too large for import
     * @param includeDirectoryContents whether a file uri of a directory stands for the files in
     *                                 it (and in its subdirectories); otherwise it is unresolvable
     */
    public FileAnalyzer(Context context, ContentTypeDetector contentTypeDetector, long maxFileSize, boolean includeDirectoryContents) {

        this.context = context;
        this.contentTypeDetector = contentTypeDetector;
        this.maxFileSize = maxFileSize;
        this.includeDirectoryContents = includeDirectoryContents;
    }

    public AnalyzeResult analyze(Intent intent) {

        // ImmutableSet builders keep the order of first insertion and ignore a second add of an
        // equal element.
        ImmutableSet.Builder<FileInfo> filesForImport = ImmutableSet.builder();
        ImmutableSet.Builder<FileInfo> filesTooLargeForImport = ImmutableSet.builder();
        ImmutableSet.Builder<Uri> unresolvableUris = ImmutableSet.builder();

        //a uri found by several extractors is analyzed once
        Set<Uri> uris = new LinkedHashSet<>();
        // Extractors are asked in list order, extras first, and that order becomes the order of
        // the uris in the result.
        for(UriExtractor uriExtractor : getUriExtractors()) {

            uris.addAll(uriExtractor.extractUris(intent));
        }

        // Expansion runs before resolving, so each file under a directory is checked against the
        // size limit on its own.
        for(Uri uri : expandDirectories(uris)) {

            try {

                FileInfo fileInfo = resolve(uri);
                // The comparison is strict: with maxFileSize 1000, a file of 1000 bytes is
                // imported and one of 1001 bytes is too large.
                if(fileInfo.getSize() > maxFileSize) {

                    filesTooLargeForImport.add(fileInfo);
                } else {

                    filesForImport.add(fileInfo);
                }
            } catch(FileNotFoundException | RuntimeException e) {

                //RuntimeException: e.g. a SecurityException of a provider that grants no access
                LOG.info("uri '{}' could not be resolved", uri, e);
                // The uri itself is recorded, because no FileInfo exists for it.
                unresolvableUris.add(uri);
            }
        }

        return new AnalyzeResult(filesForImport.build(), filesTooLargeForImport.build(), unresolvableUris.build());
    }

    /**
     * Subclasses may override this to change the sources. A fresh list is built on every analyze
     * call.
     */
    protected Iterable<UriExtractor> getUriExtractors() {

        return Arrays.asList(new ExtrasUriExtractor(), new DataAndClipDataUriExtractor());
    }

    /**
     * Order matters: resolve takes the first resolver whose canResolve accepts the uri, so local
     * files are tried before content uris.
     */
    protected Iterable<FileInfoResolver> getFileInfoResolvers() {

        return Arrays.asList(new LocalFileInfoResolver(contentTypeDetector), new ContentUriFileInfoResolver(context));
    }

    private FileInfo resolve(Uri uri) throws FileNotFoundException {

        // Only reached by a directory when includeDirectoryContents is false, because
        // expandDirectories has already replaced every local directory otherwise. Here the
        // directory becomes unresolvable instead of being handed to a resolver.
        if(isLocalDirectory(uri)) {

            throw new FileNotFoundException("'" + uri + "' is a directory");
        }

        for(FileInfoResolver fileInfoResolver : getFileInfoResolvers()) {

            if(fileInfoResolver.canResolve(uri)) {

                return fileInfoResolver.resolve(uri);
            }
        }

        // No resolver accepted the uri, for example an unsupported scheme. analyze reports it as
        // unresolvable.
        throw new FileNotFoundException("no resolver for uri '" + uri + "'");
    }

    private Set<Uri> expandDirectories(Set<Uri> uris) {

        // Returns the given set itself, unchanged.
        if(!includeDirectoryContents) {

            return uris;
        }

        Set<Uri> expanded = new LinkedHashSet<>();
        for(Uri uri : uris) {

            if(isLocalDirectory(uri)) {

                // An empty or unlistable directory adds nothing, so its uri disappears from the
                // result instead of being counted as unresolvable.
                addFilesOfDirectory(new File(uri.getPath()), expanded);
            } else {

                expanded.add(uri);
            }
        }

        return expanded;
    }

    private void addFilesOfDirectory(File directory, Set<Uri> uris) {

        // listFiles returns null when the directory cannot be listed, and that directory is then
        // skipped without a log entry.
        File[] files = directory.listFiles();
        if(files == null) {

            return;
        }

        for(File file : files) {

            if(file.isDirectory()) {

                addFilesOfDirectory(file, uris);
            } else {

                // The LinkedHashSet drops a file that is reached twice, for example when it was
                // also handed over directly.
                uris.add(Uri.fromFile(file));
            }
        }
    }

    private static boolean isLocalDirectory(Uri uri) {

        // The null check on the path comes before new File, which throws NullPointerException for
        // a null path.
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null && new File(uri.getPath()).isDirectory();
    }

    /**
     * The uris of a picker's result: the data uri of a single pick, the clip data of several.
     */
    private static class DataAndClipDataUriExtractor implements UriExtractor {

        @Override
        public Set<Uri> extractUris(Intent intent) {

            Set<Uri> uris = new LinkedHashSet<>();
            // A null intent gives an empty set, so the never-null contract of UriExtractor holds.
            if(intent == null) {

                return uris;
            }

            // Data is added before the clip items, so a uri found in both keeps the position of
            // the data uri and appears once.
            addIfNotNullOrNotEmpty(uris, intent.getData());

            ClipData clipData = intent.getClipData();
            if(clipData != null) {

                for(int i = 0; i < clipData.getItemCount(); i++) {

                    addIfNotNullOrNotEmpty(uris, clipData.getItemAt(i).getUri());
                }
            }

            return uris;
        }

        private void addIfNotNullOrNotEmpty(Set<Uri> uris, Uri uri) {

            // Uri.EMPTY is skipped as well as null, so an intent with an empty data uri
            // contributes nothing.
            if(uri != null && !uri.equals(Uri.EMPTY)) {

                uris.add(uri);
            }
        }
    }
}
