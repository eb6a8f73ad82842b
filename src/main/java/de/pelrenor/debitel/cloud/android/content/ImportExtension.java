/*
 * Carries an import intent and a file uri across fragment state saves. onSaveInstanceState writes
 * each value that is not null under its own key, and onCreate reads both back when it receives a
 * saved bundle.
 */
package de.pelrenor.debitel.cloud.android.content;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import de.pelrenor.debitel.cloud.android.fragments.FilesFragment;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListNetworkFragment;

public class ImportExtension {

    public static final String STATE_IMPORT_INTENT = "de.pelrenor.debitel.cloud.android.state.IMPORT_INTENT";
    public static final String STATE_FILE_URI = "de.pelrenor.debitel.cloud.android.state.FILE_URI";

    private final FileListNetworkFragment fragment;
    private Intent importIntent;
    private Uri fileUri;

    public ImportExtension(FilesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With a null bundle both fields keep their current values, which are null on a fresh
     * instance.
     */
    public void onCreate(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            importIntent = savedInstanceState.getParcelable(STATE_IMPORT_INTENT);
            fileUri = savedInstanceState.getParcelable(STATE_FILE_URI);
        }
    }

    /**
     * Null values are not written, so getParcelable in onCreate yields null for them and the
     * restored state matches the saved one.
     */
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        if (importIntent != null) {
            savedInstanceState.putParcelable(STATE_IMPORT_INTENT, importIntent);
        }
        if (fileUri != null) {
            savedInstanceState.putParcelable(STATE_FILE_URI, fileUri);
        }
    }
}
