package de.pelrenor.debitel.cloud.android.fragments.dialogs;

import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;

/**
 * Each method assigns one injected field of CloudDialogFragment directly; the components call
 * them for CloudDialogFragment and its subclasses.
 */
public final class CloudDialogFragment_MembersInjector {

  public static void injectTracker(CloudDialogFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectConnectivityMonitor(
      CloudDialogFragment instance, ConnectivityMonitor connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }
}
