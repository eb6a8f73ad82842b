package de.pelrenor.debitel.cloud.android.ui.data;

import de.pelrenor.debitel.cloud.android.ui.BaseResources;

public interface PersonalDataResources extends BaseResources {

    String getUnknownUsername();

    /**
     * All three values arrive already formatted, in the order percentage, total, used.
     */
    String getStorage(String percentageString, String totalString, String usedString);
}
