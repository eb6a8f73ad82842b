package de.pelrenor.debitel.cloud.android.activities;

import de.pelrenor.debitel.cloud.android.ui.shares.send.SendShareViewModel;

/**
 * Sets the view model directly, so that field must not become private.
 */
public final class ShareActivity_MembersInjector {

  public static void injectViewModel(ShareActivity instance, SendShareViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
