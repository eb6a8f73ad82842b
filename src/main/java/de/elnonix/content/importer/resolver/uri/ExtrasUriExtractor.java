/*
 * collects the distinct, non-empty URIs carried in an Intent's extras. For the two share actions
 * it reads only EXTRA_STREAM, as a single URI or as a list. For any other action it scans every
 * extra for a URI or for a list that holds URIs. An intent without an extras bundle gives an empty
 * set.
 */
package de.elnonix.content.importer.resolver.uri;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtrasUriExtractor implements UriExtractor {

    private static final Logger LOG = LoggerFactory.getLogger("extractor_extras");

    @Override
    public Set<Uri> extractUris(Intent intent) {

        // a HashSet drops a URI that appears under several keys or twice in a list.
        HashSet<Uri> uriSet = new HashSet<>();

        try {

            String action = intent.getAction();
            Bundle bundle = intent.getExtras();

            if(bundle != null) {

                // for ACTION_SEND and ACTION_SEND_MULTIPLE, URIs under any key other than
                // EXTRA_STREAM are ignored.
                if(Intent.ACTION_SEND.equals(action)) {

                    extractSendSingleAction(uriSet, intent);
                } else if(Intent.ACTION_SEND_MULTIPLE.equals(action)) {

                    extractSendMultipleFilesAction(uriSet, intent);
                } else {

                    searchForOtherKeysWithUriValueAndAdd(uriSet, bundle);
                }
            }

            return uriSet;

        } catch(Throwable t) {

            // any Throwable, Errors included, is caught and logged, and the URIs gathered before
            // the failure are still returned, so callers get a partial set instead of an
            // exception.
            String throwableType = "Exception";
            if(t instanceof Error) {

                throwableType = "Error (sigh!)";
            }

            LOG.error(throwableType + " occurred while handling bundle data", t);
            return uriSet;
        }
    }

    private void extractSendSingleAction(Set<Uri> uriSet, Intent intent) {

        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        addIfNotNullOrNotEmpty(uriSet, uri);
    }

    private void extractSendMultipleFilesAction(Set<Uri> uriSet, Intent intent) {

        ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

        if(uris != null) {

            for(Uri uri : uris) {

                addIfNotNullOrNotEmpty(uriSet, uri);
            }
        }
    }

    private void searchForOtherKeysWithUriValueAndAdd(Set<Uri> uriSet, Bundle bundle) {

        for(String key : bundle.keySet()) {

            Object value = bundle.get(key);

            if(value instanceof Uri) {

                addIfNotNullOrNotEmpty(uriSet, Uri.class.cast(value));
            } else if(value instanceof ArrayList) {

                //only the Uri items of the list are taken
                ArrayList arrayList = ArrayList.class.cast(value);
                for(Object item : arrayList) {

                    if(item instanceof Uri) {
                        addIfNotNullOrNotEmpty(uriSet, Uri.class.cast(item));
                    }
                }
            }
        }
    }

    private void addIfNotNullOrNotEmpty(Set<Uri> uriSet, Uri uri) {

        // Uri.EMPTY is skipped as well as null, so neither ever enters the set.
        if(uri != null && !uri.equals(Uri.EMPTY)) {

            uriSet.add(uri);
        }
    }
}
