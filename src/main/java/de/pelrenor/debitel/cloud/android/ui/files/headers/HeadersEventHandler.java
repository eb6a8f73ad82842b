/*
 * Callbacks the header view model uses to show or hide the preset-folder header and the cloud
 * space warning, which carries its text and link.
 */
package de.pelrenor.debitel.cloud.android.ui.files.headers;

import de.pelrenor.debitel.cloud.android.ui.EventHandler;

public interface HeadersEventHandler extends EventHandler {
    void showCreatePresetFoldersHeader();
    void hideCreatePresetFoldersHeader();

    void showCloudSpaceWarningHeader(String infoText, String upsellingUrl);
    void hideCloudSpaceWarningHeader();
}
