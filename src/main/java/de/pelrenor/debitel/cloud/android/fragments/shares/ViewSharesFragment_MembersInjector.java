package de.pelrenor.debitel.cloud.android.fragments.shares;

import de.pelrenor.debitel.cloud.android.ui.files.shares.administer.AdministerSharesViewModel;

/**
 * Sets the administer view model directly, so that field must not become private.
 */
public final class ViewSharesFragment_MembersInjector {

  public static void injectAdministerSharesViewModel(ViewSharesFragment instance,
      AdministerSharesViewModel administerSharesViewModel) {
    instance.administerSharesViewModel = administerSharesViewModel;
  }
}
