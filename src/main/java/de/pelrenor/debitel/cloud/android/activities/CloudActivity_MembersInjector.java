/*
 * Dagger member injector that fills CloudActivity's three @Inject fields from providers.
 * injectMembers asks each provider for one value per call, in tracker, account accessor,
 * connectivity monitor order, and passes it to a static setter. Each static setter can also be
 * called alone to set a single field.
 */
package de.pelrenor.debitel.cloud.android.activities;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import javax.inject.Provider;

public final class CloudActivity_MembersInjector implements MembersInjector<CloudActivity> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<AccountAccessor> accountAccessorProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  /**
   * Providers are stored, not queried, so values are fetched only when injectMembers runs.
   */
  public CloudActivity_MembersInjector(
      Provider<Tracker> trackerProvider,
      Provider<AccountAccessor> accountAccessorProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    this.trackerProvider = trackerProvider;
    this.accountAccessorProvider = accountAccessorProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  public static MembersInjector<CloudActivity> create(
      Provider<Tracker> trackerProvider,
      Provider<AccountAccessor> accountAccessorProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    return new CloudActivity_MembersInjector(
        trackerProvider, accountAccessorProvider, connectivityMonitorProvider);
  }

  @Override
  public void injectMembers(CloudActivity instance) {
    // A get call is made for each injected activity, so the binding's scope decides whether
    // activities share an instance.
    injectTracker(instance, trackerProvider.get());
    injectAccountAccessor(instance, accountAccessorProvider.get());
    injectConnectivityMonitor(instance, connectivityMonitorProvider.get());
  }

  /**
   * The setters write the fields directly, which works because they are protected and this class
   * is in the same package.
   */
  public static void injectTracker(CloudActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectAccountAccessor(CloudActivity instance, AccountAccessor accountAccessor) {
    instance.accountAccessor = accountAccessor;
  }

  public static void injectConnectivityMonitor(CloudActivity instance,
      ConnectivityMonitor connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }
}
