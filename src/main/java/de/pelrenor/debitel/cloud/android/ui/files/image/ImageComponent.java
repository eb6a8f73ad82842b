/*
 * Dagger subcomponent whose only job is to inject dependencies into ImageFragment.
 */
package de.pelrenor.debitel.cloud.android.ui.files.image;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.ImageFragment;

@Subcomponent
public interface ImageComponent {
    void inject(ImageFragment fragment);
}
