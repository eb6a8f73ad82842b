/*
 * Dagger subcomponent whose inject method fills in the dependencies of a PhotosFragment instance.
 */
package de.pelrenor.debitel.cloud.android.ui.files.photos;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.PhotosFragment;

@Subcomponent
public interface PhotosComponent {
    void inject(PhotosFragment photosFragment);
}
