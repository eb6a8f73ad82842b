/*
 * Receives an upload-trigger intent carrying a media action and content URI; both the job service
 * and the intent service call it.
 */
package de.pelrenor.debitel.cloud.android.autoupload;

import android.content.Intent;

public interface AutoUploadHandler {

    void handle(Intent intent);
}
