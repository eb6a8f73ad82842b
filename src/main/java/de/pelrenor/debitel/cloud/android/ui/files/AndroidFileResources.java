/*
 * Supplies the file screens' error messages and the filename length limit from Android string and
 * integer resources through the held Context. This lets code that uses FileResources work without
 * Android lookups. Each getter does a fresh resource lookup on every call.
 */
package de.pelrenor.debitel.cloud.android.ui.files;

import android.content.Context;

import de.pelrenor.debitel.cloud.android.R;

public class AndroidFileResources implements FileResources {

    private final Context context;

    public AndroidFileResources(Context context) {
        this.context = context;
    }

    @Override
    public String getDeleteIncomplete() {
        return context.getString(R.string.error_delete_uncomplete);
    }

    @Override
    public String getMoveIncomplete() {
        return context.getString(R.string.error_move_elements);
    }

    /**
     * Returned by BaseFileViewModel.isNameValid for names of length zero.
     */
    @Override
    public String getInputTooShort() {
        return context.getString(R.string.error_filenameempty);
    }

    @Override
    public String getInputTooLong() {
        return context.getString(R.string.error_filenametoolong);
    }

    @Override
    public String getFileCanNotBeSharedPublicly() {
        return context.getString(R.string.error_file_can_not_be_shared_publicly);
    }

    @Override
    public String getFileCanNotBeSharedPrivately() {
        return context.getString(R.string.error_file_can_not_be_shared_privately);
    }

    @Override
    public String getMobileDataDisabled() {
        return context.getString(R.string.error_mobile_data);
    }

    @Override
    public String getOffline() {
        return context.getString(R.string.error_connection);
    }

    /**
     * The limit is an integer resource; isNameValid rejects names longer than this value.
     */
    @Override
    public int getMaxFilenameLength() {
        return context.getResources().getInteger(R.integer.max_file_name_length);
    }
}
