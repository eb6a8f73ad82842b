/*
 * Sets the injected view model on CreatePresetFoldersFragment from a provider. injectMembers asks
 * the provider for a view model on each call and writes it straight into the fragment's
 * package-visible field. The static injectViewModel does the same assignment with a view model the
 * caller already has.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.CreatePresetFoldersViewModel;

import javax.inject.Provider;

public final class CreatePresetFoldersFragment_MembersInjector
    implements MembersInjector<CreatePresetFoldersFragment> {

  private final Provider<CreatePresetFoldersViewModel> viewModelProvider;

  public CreatePresetFoldersFragment_MembersInjector(
      Provider<CreatePresetFoldersViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CreatePresetFoldersFragment> create(
      Provider<CreatePresetFoldersViewModel> viewModelProvider) {

    return new CreatePresetFoldersFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CreatePresetFoldersFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(
      CreatePresetFoldersFragment instance,
      CreatePresetFoldersViewModel viewModel) {

    instance.viewModel = viewModel;
  }
}
