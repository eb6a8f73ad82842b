package de.elnonix.content.importer.resolver.uri;

import android.content.Intent;
import android.net.Uri;

import java.util.Set;

/**
 * Finds the uris of the files an intent hands over, in one of the ways intents carry them.
 */
public interface UriExtractor {

    /**
     * @return the uris found, empty if there are none; never null
     */
    Set<Uri> extractUris(Intent intent);
}
