/*
 * Dagger subcomponent whose inject method fills in the dependencies of a SearchResultFragment
 * instance.
 */
package de.pelrenor.debitel.cloud.android.ui.files.search;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.SearchResultFragment;

@Subcomponent
public interface SearchResultComponent {
    void inject(SearchResultFragment searchResultFragment);
}
