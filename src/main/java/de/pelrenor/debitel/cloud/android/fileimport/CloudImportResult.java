/*
 * Pairs a library ImportResult with the first imported cloud file and turns the result's problem
 * lists into user-facing messages. showErrorIfAny runs through four groups in order: files too
 * large to import, files too large for the device, total imported size against free cloud quota,
 * and then either unresolvable URIs or unreadable files. Several messages can appear in one call,
 * and it returns true if any check fired. isNativeCall chooses notification-center errors over
 * short messages for the too-large and unreadable cases.
 */
package de.pelrenor.debitel.cloud.android.fileimport;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.google.common.base.Optional;

import de.elnonix.content.importer.ImportResult;
import de.elnonix.io.ImportedFile;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.utils.Utils;

public class CloudImportResult {

    public final ImportResult importResult;
    public final Optional<File> firstImportedFile;

    public CloudImportResult(ImportResult importResult, File firstImportedFile) {
        this.importResult = importResult;
        // A null file becomes Optional.absent, so callers test isPresent instead of comparing with
        // null.
        this.firstImportedFile = Optional.fromNullable(firstImportedFile);
    }

    public boolean showErrorIfAny(Activity activity, boolean isNativeCall) {
        boolean errorOccured = false;

        if (importResult.filesTooLargeForImport.size() > 0) {
            if (isNativeCall) {
                // The count is passed twice, once to choose the plural form and once as the format
                // argument.
                String title = activity.getResources().getQuantityString(
                    R.plurals.error_filetolarge_title,
                    importResult.filesTooLargeForImport.size(),
                    importResult.filesTooLargeForImport.size());

                Utils.showErrorInNotificationCenter(
                    activity,
                    activity.getString(R.string.error_filetolarge_message),
                    title);
            } else {
                Utils.showMessage(activity,
                    activity.getResources().getQuantityString(
                        R.plurals.error_filetolarge_condensed,
                        importResult.filesTooLargeForImport.size(),
                        importResult.filesTooLargeForImport.size()));
            }

            errorOccured = true;
        }

        if (importResult.filesTooLargeForDevice.size() > 0) {
            Utils.showMessage(activity, R.string.error_import_no_free_space);
            errorOccured = true;
        }

        // Compares free quota with the summed size of all imported files; for example, 300 MB
        // imported against 200 MB free shows the quota dialog.
        if (CloudPreferences.getInstance(activity).getQuota().getFree()
            < getImportedFileSize(importResult.importedFiles)) {
            // The dialog's only button has no listener and simply dismisses it.
            new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.subtitle_quota_exceeded))
                .setPositiveButton(android.R.string.yes, null)
                .setMessage(activity.getResources().
                    getQuantityString(R.plurals.error_import_no_free_space_in_cloud,
                        importResult.importedFiles.size()))
                .setIcon(R.drawable.ic_warning_black_24dp)
                .show();
            errorOccured = true;
        }

        // Because of the else-if, unreadable-file errors are not reported in any call where at
        // least one URI could not be resolved.
        if (importResult.unresolvableUris.size() > 0) {
            Utils.showMessage(activity,
                activity.getResources().getQuantityString(
                    R.plurals.error_import_unresolvable_uri,
                    importResult.unresolvableUris.size(),
                    importResult.unresolvableUris.size()));

            errorOccured = true;
        } else if (importResult.filesNotImported.size() > 0) {

            if (isNativeCall) {
                String message = activity.getResources().getQuantityString(
                    R.plurals.error_notreadable_message,
                    importResult.filesNotImported.size(),
                    importResult.filesNotImported.size());

                String title = activity.getResources().getQuantityString(
                    R.plurals.error_notreadable_title,
                    importResult.filesNotImported.size(),
                    importResult.filesNotImported.size());

                Utils.showErrorInNotificationCenter(activity, title, message);

            } else {
                Utils.showMessage(activity,
                    activity.getResources().getQuantityString(
                        R.plurals.error_notreadable_condensed,
                        importResult.filesNotImported.size(),
                        importResult.filesNotImported.size()));
            }

            errorOccured = true;
        }

        return errorOccured;
    }

    private long getImportedFileSize(Iterable<ImportedFile> files) {
        // An empty list gives 0, so the quota check above can only fire on an empty import if the
        // free value is negative.
        long size = 0;
        for (ImportedFile importedFile : files) {
            size += importedFile.getSize();
        }
        return size;
    }
}
