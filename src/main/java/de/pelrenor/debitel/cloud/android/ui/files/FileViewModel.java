/*
 * View model for a single file whose id is fixed at construction. Delete and rename act on that id
 * and report to a FileEventHandler, while the public-share check uses the id it is given. It maps
 * NetworkDisablingException to the mobile-data-disabled message. dispose detaches the handler only
 * once.
 */
package de.pelrenor.debitel.cloud.android.ui.files;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.glide.NetworkDisablingException;
import de.pelrenor.debitel.cloud.android.utils.Arrays;

import io.reactivex.Scheduler;

public class FileViewModel extends BaseFileViewModel<FileEventHandler> {

    /**
     * Target of deleteFile and renameFile, which therefore take no id argument.
     */
    private final long fileId;
    private boolean isDisposed;

    public FileViewModel(long fileId,
                         MailApi mailApi,
                         ErrorResolver errorResolver,
                         Scheduler observeScheduler,
                         CloudDatabase database,
                         CloudPreferences preferences,
                         EntityConverter<FileMetadata, File> entityConverter,
                         FileResources fileResources,
                         BehaviorRelay<Boolean> internetAvailableRelay) {
        super(mailApi, errorResolver, observeScheduler, database, preferences, entityConverter, fileResources, internetAvailableRelay);

        this.fileId = fileId;
    }

    /**
     * Wraps the fixed id in a one-element list, so any id in idsNotDeleted means this file stayed
     * and the delete-incomplete error is shown.
     */
    public boolean deleteFile() {
        return deleteFiles(ImmutableList.of(fileId), report -> {
            if (Arrays.isNotEmpty(report.idsNotDeleted)) {
                showError(fileResources.getDeleteIncomplete());
            } else {
                invokeIfEventHandlerPresent(FileEventHandler::fileDeleteSuccessful);
            }
            // Cleared in the report callback so another file event request can start after this
            // delete is reported.
            runningFileEventRequest = Optional.absent();
        });
    }

    /**
     * Returns false for an invalid name; otherwise the result of renameRemote for fileId, run
     * through ensureInternetConnection.
     */
    public boolean renameFile(final String newName) {
        return ensureInternetConnection(() -> {
            if (isNameValid(newName)) {
                return renameRemote(fileId, newName, file -> invokeIfEventHandlerPresent(handler -> handler.renameSuccessful(file)));
            }
            return false;
        });
    }

    /**
     * Only NetworkDisablingException gets the mobile-data message; every other exception falls
     * through to the base mapping.
     */
    @Override
    public String getUserFriendlyErrorMessage(Exception e) {
        if (e instanceof NetworkDisablingException) {
            return fileResources.getMobileDataDisabled();
        }
        return super.getUserFriendlyErrorMessage(e);
    }

    /**
     * Uses the id argument, not fileId. A refusal reaches the handler's onError with the resource
     * message.
     */
    public boolean checkPublicSharePermissionForFile(long id) {
        return checkPublicSharePermissionForFile(id, sharePermissions -> {
            if (sharePermissions.canBeSharedPublicly) {
                invokeIfEventHandlerPresent(FileEventHandler::fileMayBePubliclyShared);
            } else {
                invokeIfEventHandlerPresent(handler -> handler.onError(fileResources.getFileCanNotBeSharedPublicly()));
            }
        });
    }

    /**
     * Calls super first, then detaches the handler at most once; a running file event request is
     * left to the base class.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (!isDisposed) {
            detachEventHandler();
            isDisposed = true;
        }
    }

    @Override
    public boolean isDisposed() {
        return isDisposed;
    }
}
