/*
 * File analyzer for imports that uses the combined default content-type detector and caps files at
 * 1 GiB (1073741824 = 1024 × 1024 × 1024 bytes). It appends an extractor for ExFilePicker URIs to
 * the extractors the base class supplies.
 */
package de.pelrenor.debitel.cloud.android.fileimport;

import android.content.Context;

import com.google.common.collect.Lists;

import de.elnonix.content.analyzer.FileAnalyzer;
import de.elnonix.content.detector.CombinedWithDefaultContentTypeDetector;
import de.elnonix.content.importer.resolver.uri.UriExtractor;
import de.pelrenor.debitel.cloud.android.fileimport.extractors.ExFilePickerUriExtractor;

import java.util.List;

public class CloudFileAnalyzer extends FileAnalyzer {

    public CloudFileAnalyzer(Context context) {
        // maximum upload size: 1 GiB
        super(context, new CombinedWithDefaultContentTypeDetector(), 1073741824L, false);
    }

    @Override
    protected Iterable<UriExtractor> getUriExtractors() {
        // The base extractors are copied into a new mutable list, so they keep their order and the
        // picker extractor is tried last.
        List<UriExtractor> uriExtractors = Lists.newLinkedList(super.getUriExtractors());
        uriExtractors.add(new ExFilePickerUriExtractor());
        return uriExtractors;
    }
}
