/*
 * Assigns the injected view model and AppCenter helper straight into a LoginActivity's
 * package-visible fields, one static method per field, storing each value as given.
 */
package de.pelrenor.debitel.cloud.android.activities;

import de.pelrenor.debitel.cloud.android.ui.login.LoginViewModel;
import de.pelrenor.debitel.cloud.android.utils.AppCenterHelper;

/**
 * Sets LoginActivity's fields directly, so those fields must not become private.
 */
public final class LoginActivity_MembersInjector {

  public static void injectViewModel(LoginActivity instance, LoginViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAppCenterHelper(LoginActivity instance, AppCenterHelper appCenterHelper) {
    instance.appCenterHelper = appCenterHelper;
  }
}
