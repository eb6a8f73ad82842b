/*
 * Dagger subcomponent whose single method injects dependencies into a FavoritesFragment.
 */
package de.pelrenor.debitel.cloud.android.ui.files.favorites;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.FavoritesFragment;

@Subcomponent
public interface FavoritesComponent {
    void inject(FavoritesFragment fragment);
}
