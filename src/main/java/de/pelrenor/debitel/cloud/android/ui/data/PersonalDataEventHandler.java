/*
 * Callbacks a UI implements to receive photo dialog and profile picture events, in addition to the
 * inherited onError.
 */
package de.pelrenor.debitel.cloud.android.ui.data;

import de.pelrenor.debitel.cloud.android.ui.EventHandler;

public interface PersonalDataEventHandler extends EventHandler {

    void openPhotoOptionsDialog();

    void profilePictureWasUpdated();

    void profilePictureWasDeleted();
}
