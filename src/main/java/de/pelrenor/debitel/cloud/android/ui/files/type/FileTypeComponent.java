/*
 * Dagger subcomponent whose single method injects the members of a FileTypeFragment.
 */
package de.pelrenor.debitel.cloud.android.ui.files.type;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.FileTypeFragment;

@Subcomponent
public interface FileTypeComponent {

    void inject(FileTypeFragment fragment);

}
