/*
 * Dagger Factory that obtains a SelectPresetFoldersViewModel from the module on each get call,
 * with no other dependencies to resolve.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder.preset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectPresetFoldersModule_ProvideSelectPresetFoldersViewModelFactory implements Factory<SelectPresetFoldersViewModel> {
  private final SelectPresetFoldersModule module;

  public SelectPresetFoldersModule_ProvideSelectPresetFoldersViewModelFactory(
      SelectPresetFoldersModule module) {
    this.module = module;
  }

  @Override
  public SelectPresetFoldersViewModel get() {
    // A null from the module throws NullPointerException with this message rather than reaching
    // the injection site.
    return Preconditions.checkNotNull(
        module.provideSelectPresetFoldersViewModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut equal to the constructor.
   */
  public static SelectPresetFoldersModule_ProvideSelectPresetFoldersViewModelFactory create(
      SelectPresetFoldersModule module) {
    return new SelectPresetFoldersModule_ProvideSelectPresetFoldersViewModelFactory(module);
  }
}
