/*
 * Supplies the offline error text by reading an Android string resource through the stored Context
 * each time it is asked.
 */
package de.pelrenor.debitel.cloud.android.ui;

import android.content.Context;

import de.pelrenor.debitel.cloud.android.R;

public class AndroidBaseResources implements BaseResources {

    private final Context context;

    public AndroidBaseResources(Context context) {
        this.context = context;
    }

    @Override
    public String getOffline() {
        return context.getString(R.string.mailapi_error_offline);
    }
}
