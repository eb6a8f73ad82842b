/*
 * Supplies NavigationDrawerFragment's account accessor, connectivity monitor and view model from
 * outside the class. Because the fields are written straight, they must stay visible within this
 * package. No null check or other call on the fragment takes place.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.ui.navigation.NavigationDrawerViewModel;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

/**
 * Each method assigns one injected field of NavigationDrawerFragment directly.
 */
public final class NavigationDrawerFragment_MembersInjector {

  public static void injectAccountAccessor(
      NavigationDrawerFragment instance, AccountAccessor accountAccessor) {
    instance.accountAccessor = accountAccessor;
  }

  public static void injectConnectivityMonitor(
      NavigationDrawerFragment instance, ConnectivityMonitor connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }

  public static void injectViewModel(
      NavigationDrawerFragment instance, NavigationDrawerViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
