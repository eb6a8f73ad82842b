/*
 * Supplies ConnectivityMonitor to the injector. Each get() fetches a Context and the
 * internet-availability relay from their providers and passes both to
 * CloudApplicationModule.getConnectivityMonitor. When the relay provider is scoped, the monitor
 * receives the same relay instance that other consumers subscribe to.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;

import javax.inject.Provider;

/**
 * Creates a monitor on every get() unless an outer scope caches it, and every monitor built that
 * way would share the relay it is given.
 */
public final class CloudApplicationModule_GetConnectivityMonitorFactory
    implements Factory<ConnectivityMonitor> {
  private final CloudApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Provider of the Boolean relay that the module seeds with true; resolving it may create that
   * relay on first use.
   */
  private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

  public CloudApplicationModule_GetConnectivityMonitorFactory(
      CloudApplicationModule module,
      Provider<Context> contextProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.internetAvailableRelayProvider = internetAvailableRelayProvider;
  }

  @Override
  public ConnectivityMonitor get() {
    // The Context is fetched before the relay, and a null monitor fails the NullPointerException
    // check with this message.
    return Preconditions.checkNotNull(
        module.getConnectivityMonitor(
            contextProvider.get(), internetAvailableRelayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the Context provider before the relay provider.
   */
  public static CloudApplicationModule_GetConnectivityMonitorFactory create(
      CloudApplicationModule module,
      Provider<Context> contextProvider,
      Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
    return new CloudApplicationModule_GetConnectivityMonitorFactory(
        module, contextProvider, internetAvailableRelayProvider);
  }
}
