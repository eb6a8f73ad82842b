package de.pelrenor.debitel.cloud.android.ui.data;

import de.pelrenor.debitel.cloud.android.ui.BaseResources;

public interface PersonalDataResources extends BaseResources {

    String getUnknownUsername();

    /**
     * All three values arrive already formatted, in the order total, used, percentage.
     */
    String getStorage(String totalString, String usedString, String percentageString);
}
