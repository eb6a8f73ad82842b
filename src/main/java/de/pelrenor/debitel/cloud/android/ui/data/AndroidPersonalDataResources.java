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
    public String getStorage(String formattedTotalStorage, String formattedUsedStorage, String formattedPercentageStorage) {
        // Arguments are passed as total, used, percentage, and the string resource's placeholders
        // must expect that order. Formatting uses the default locale.
        return String.format(context.getString(R.string.personal_data_storage_used), formattedTotalStorage, formattedUsedStorage, formattedPercentageStorage);
    }

    @Override
    public String getOffline() {
        return context.getString(R.string.mailapi_error_offline);
    }
}
