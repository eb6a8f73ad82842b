package de.pelrenor.debitel.cloud.android.fragments;

import de.pelrenor.debitel.cloud.android.ui.shares.administer.couser.ManageCoUserViewModel;

/**
 * Sets the view model directly, so that field must not become private.
 */
public final class ManageCoUserFragment_MembersInjector {

  public static void injectViewModel(ManageCoUserFragment instance, ManageCoUserViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
