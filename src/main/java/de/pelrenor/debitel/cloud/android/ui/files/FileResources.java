/*
 * Supplies the user-facing messages and the filename length limit the file view models need, on
 * top of BaseResources.
 */
package de.pelrenor.debitel.cloud.android.ui.files;

import de.pelrenor.debitel.cloud.android.ui.BaseResources;

public interface FileResources extends BaseResources {

    String getInputTooShort();

    String getInputTooLong();

    String getMobileDataDisabled();

    String getFileCanNotBeSharedPrivately();

    String getFileCanNotBeSharedPublicly();

    String getMoveIncomplete();

    String getDeleteIncomplete();

    int getMaxFilenameLength();
}
