/*
 * Supplies the header texts and the upselling link by looking up Android string resources through
 * the Context given at construction. Each getter reads its resource on every call, so nothing is
 * cached here.
 */
package de.pelrenor.debitel.cloud.android.ui.files.headers;

import android.content.Context;

import de.pelrenor.debitel.cloud.android.R;

public class AndroidHeaderResources implements HeaderResources {
    private final Context context;

    public AndroidHeaderResources(Context context) {
        this.context = context;
    }

    @Override
    public String getCloudSpaceIsAlmostFull() {
        return context.getString(R.string.error_cloud_space_almost_full);
    }

    @Override
    public String getCloudSpaceIsFull() {
        return context.getString(R.string.error_cloud_space_full);
    }

    @Override
    public String getUpsellingUrl() {
        return context.getString(R.string.upselling_url);
    }

    @Override
    public String getOffline() {
        // The offline text comes from the connection error string; HeaderResources does not
        // declare getOffline itself, so it is inherited through BaseResources.
        return context.getString(R.string.error_connection);
    }
}
