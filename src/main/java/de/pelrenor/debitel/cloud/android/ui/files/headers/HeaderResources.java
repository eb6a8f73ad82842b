/*
 * Declares the texts and upselling link that the header view model needs, on top of whatever
 * BaseResources requires.
 */
package de.pelrenor.debitel.cloud.android.ui.files.headers;

import de.pelrenor.debitel.cloud.android.ui.BaseResources;

public interface HeaderResources extends BaseResources {
    String getCloudSpaceIsAlmostFull();
    String getCloudSpaceIsFull();
    String getUpsellingUrl();
}
