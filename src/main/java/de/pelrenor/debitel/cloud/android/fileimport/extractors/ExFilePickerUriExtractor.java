/*
 * Turns the result intent of the ExFilePicker library into a set of file URIs. Each picked name is
 * joined to the one directory path in the result, so for path /sdcard/Docs and names a.pdf and
 * b.pdf you get two file URIs under that directory. A missing result or any Throwable gives an
 * empty set, so callers never see an exception or a null from here.
 */
package de.pelrenor.debitel.cloud.android.fileimport.extractors;

import android.content.Intent;
import android.net.Uri;

import de.elnonix.content.importer.resolver.uri.UriExtractor;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.bartwell.exfilepicker.data.ExFilePickerResult;

/**
 * Extracts file uris from an ExFilePicker result intent.
 */
public class ExFilePickerUriExtractor implements UriExtractor {
  private static final Logger LOG = LoggerFactory.getLogger("ex_file_picker_extractor");
  @Override
  public Set<Uri> extractUris(Intent intentData) {
    final Set<Uri> uris;
    try {
      // A null return means the intent holds no picker result, and that case leads to the empty
      // set below.
      final ExFilePickerResult fromIntent = ExFilePickerResult.getFromIntent(intentData);
      if(fromIntent == null) {
        return Collections.emptySet();
      }
      // The set is sized from the reported count. Duplicate names collapse into one URI because
      // this is a set.
      uris = new HashSet<>(fromIntent.getCount());
      for (String name : fromIntent.getNames()) {
        uris.add(Uri.fromFile(new File(fromIntent.getPath(), name)));
      }
      return uris;
    } catch (Throwable throwable) {

      // safety-net: errors are caught as well as exceptions
      final String errorName;
      // The label only tells Errors apart from Exceptions in the log. Both end in the same empty
      // result.
      if (throwable instanceof Error) {
        errorName = "Error (sigh!)";
      } else {
        errorName = "Exception";
      }

      LOG.error(errorName + " occurred while handling bundle data", throwable);
      return Collections.emptySet();
    }
  }
}
