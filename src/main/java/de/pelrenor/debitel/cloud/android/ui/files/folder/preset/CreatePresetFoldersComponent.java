/*
 * Dagger subcomponent whose inject method fills the injected fields of a
 * CreatePresetFoldersFragment.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder.preset;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.CreatePresetFoldersFragment;

@Subcomponent
public interface CreatePresetFoldersComponent {

    void inject(CreatePresetFoldersFragment fragment);
}
