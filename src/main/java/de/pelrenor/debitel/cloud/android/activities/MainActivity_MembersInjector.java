/*
 * Writes each of MainActivity's five injected dependencies straight into its package-visible
 * field, one static method per field. No value is checked or copied on the way.
 */
package de.pelrenor.debitel.cloud.android.activities;

import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.ui.customer.CustomerViewModel;
import de.pelrenor.debitel.cloud.android.ui.main.MainViewModule;

/**
 * Each method assigns one injected field of MainActivity directly; the fields of its base classes
 * are set through their own injectors.
 */
public final class MainActivity_MembersInjector {

  /**
   * The value is stored as given, null included, and replaces whatever the field held before.
   */
  public static void injectCloudPreferences(MainActivity instance, CloudPreferences cloudPreferences) {
    instance.cloudPreferences = cloudPreferences;
  }

  public static void injectMainViewModule(MainActivity instance, MainViewModule mainViewModule) {
    instance.mainViewModule = mainViewModule;
  }

  public static void injectCustomerViewModel(MainActivity instance, CustomerViewModel customerViewModel) {
    instance.customerViewModel = customerViewModel;
  }

  public static void injectConnectivityMonitor(MainActivity instance, ConnectivityMonitor connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }

  public static void injectTracker(MainActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
