/*
 * Sets the single injected view model field of SelectPresetFoldersFragment. injectMembers takes
 * one value from the provider per call and writes it through the static injectViewModel.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.SelectPresetFoldersViewModel;

import javax.inject.Provider;

public final class SelectPresetFoldersFragment_MembersInjector
    implements MembersInjector<SelectPresetFoldersFragment> {

  private final Provider<SelectPresetFoldersViewModel> viewModelProvider;

  public SelectPresetFoldersFragment_MembersInjector(
      Provider<SelectPresetFoldersViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SelectPresetFoldersFragment> create(
      Provider<SelectPresetFoldersViewModel> viewModelProvider) {

    return new SelectPresetFoldersFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(SelectPresetFoldersFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(
      SelectPresetFoldersFragment instance,
      SelectPresetFoldersViewModel viewModel) {

    // The field is written directly, so viewModel must not be private and this class must stay in
    // the fragment's package.
    instance.viewModel = viewModel;
  }
}
