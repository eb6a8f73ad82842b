/*
 * Shows the searchable file list filtered by a bitwise test of the file_type column against the
 * file type of the current file context, and builds its dependency component with that same type.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListSearchableFragment;
import de.pelrenor.debitel.cloud.android.ui.files.type.FileTypeComponent;
import de.pelrenor.debitel.cloud.android.ui.files.type.FileTypeModule;

/**
 * A Fragment that lists the files matching the file type of the current file context.
 */
public class FileTypeFragment extends FileListSearchableFragment<FileTypeComponent, ActivityComponent> {

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared before delegating, so the flag is already false while the superclass call runs.
        callCreateOptionsMenuHierarchy = false;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public String getDbQueryWhereClause(Bundle arguments) {
        // The single placeholder is bound to the context's file type bitmask, and a row matches
        // when it shares at least one bit with it. For example, file_type 6 against type 2 gives 6
        // & 2 = 2, which is greater than 0.
        return "file_type & ? > 0 " + super.getDbQueryWhereClause(arguments);
    }

    @Override
    public String[] getDbQuerySelectionArgs(Bundle arguments) {
        return new String[]{String.valueOf(getFileContext().fileType)};
    }

    @Override
    protected void onInject(FileTypeComponent component) {
        component.inject(this);
    }

    @Override
    public FileTypeComponent setupComponent(ActivityComponent parentComponent) {
        return parentComponent.plus(new FileTypeModule(getFileContext().fileType));
    }
}
