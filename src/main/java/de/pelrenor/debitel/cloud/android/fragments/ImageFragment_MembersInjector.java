/*
 * Static setters, one for each injected ImageFragment field, each assigning its argument directly
 * to that field with no checks, so whatever the caller passes is stored as is, null included. The
 * fields cover the view model, image loading, broadcasts, tracking, account access and
 * connectivity state.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.support.v4.content.LocalBroadcastManager;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.download.ImageLoader;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.ui.files.FileViewModel;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

public final class ImageFragment_MembersInjector {
  public static void injectViewModel(ImageFragment instance, FileViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAccountAccessor(ImageFragment instance, AccountAccessor accountAccessor) {
    instance.accountAccessor = accountAccessor;
  }

  public static void injectImageLoader(ImageFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectLocalBroadcastManager(ImageFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectTracker(ImageFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectConnectivityMonitor(ImageFragment instance,
      ConnectivityMonitor connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }
}
