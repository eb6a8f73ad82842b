package de.pelrenor.debitel.cloud.android.ui.data;

import android.content.Context;

import de.pelrenor.debitel.cloud.android.R;

public class AndroidPersonalDataResources implements PersonalDataResources {

    private final Context context;

    public AndroidPersonalDataResources(Context context) {
        this.context = context;
    }

    @Override
    public String getUnknownUsername() {
        return context.getString(R.string.unknown);
    }

    @Override
    public String getStorage(String percentageString, String totalString, String usedString) {
        // Arguments are passed as percentage, total, used, and the string resource's placeholders
        // must expect that order. Formatting uses the default locale.
        return String.format(context.getString(R.string.personal_data_storage_used), percentageString, totalString, usedString);
    }

    @Override
    public String getOffline() {
        return context.getString(R.string.mailapi_error_offline);
    }
}
