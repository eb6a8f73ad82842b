/*
 * ShareResources backed by Android, reading its texts from the app's string resources through the
 * given Context.
 */
package de.pelrenor.debitel.cloud.android.ui.shares;

import android.content.Context;

import de.pelrenor.debitel.cloud.android.R;

public class AndroidShareResources implements ShareResources {

    private final Context context;

    public AndroidShareResources(Context context){
        this.context = context;
    }

    @Override
    public String getOffline() {
        return context.getString(R.string.error_connection);
    }
}
