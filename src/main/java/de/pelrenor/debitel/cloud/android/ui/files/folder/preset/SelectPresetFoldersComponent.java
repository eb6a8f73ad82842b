/*
 * Dagger subcomponent whose inject method fills the injected fields of a
 * SelectPresetFoldersFragment.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder.preset;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.SelectPresetFoldersFragment;

@Subcomponent
public interface SelectPresetFoldersComponent {

    void inject(SelectPresetFoldersFragment fragment);
}
