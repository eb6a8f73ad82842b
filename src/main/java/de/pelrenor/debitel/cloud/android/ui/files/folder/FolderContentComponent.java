/*
 * Dagger subcomponent that builds its objects from FolderContentModule and fills the injected
 * members of a FilesFragment.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.FilesFragment;

@Subcomponent(modules = {FolderContentModule.class})
public interface FolderContentComponent {
    void inject(FilesFragment fragment);
}
