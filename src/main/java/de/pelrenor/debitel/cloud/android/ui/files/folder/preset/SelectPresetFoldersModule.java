/*
 * Dagger module supplying a new SelectPresetFoldersViewModel, which needs no dependencies, on
 * every request.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder.preset;

import dagger.Module;
import dagger.Provides;

@Module
public class SelectPresetFoldersModule {

    @Provides
    public SelectPresetFoldersViewModel provideSelectPresetFoldersViewModel() {
        return new SelectPresetFoldersViewModel();
    }
}
