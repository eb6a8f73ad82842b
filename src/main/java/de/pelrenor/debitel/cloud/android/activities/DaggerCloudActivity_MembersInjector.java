/*
 * Generic Dagger member injector that fills DaggerCloudActivity's tracker, deprecated account
 * accessor and account accessor provider fields. Its providers are checked with assert at
 * construction and queried once per injectMembers call, starting with the account accessor
 * provider. The type parameters only carry the activity's component types through.
 */
package de.pelrenor.debitel.cloud.android.activities;

import dagger.MembersInjector;

import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import javax.inject.Provider;

public final class DaggerCloudActivity_MembersInjector<ActC, AppC>
    implements MembersInjector<DaggerCloudActivity<ActC, AppC>> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<AccountAccessor> accountAccessorProvider;

  /**
   * The suffix keeps this field apart from the Provider<AccountAccessor> field above, whose name
   * it would otherwise share.
   */
  private final Provider<AccountAccessorProvider> accountAccessorProvider2;

  public DaggerCloudActivity_MembersInjector(
      Provider<Tracker> trackerProvider,
      Provider<AccountAccessor> accountAccessorProvider,
      Provider<AccountAccessorProvider> accountAccessorProvider2) {
    // These checks run only when the JVM has assertions enabled; otherwise the value is stored as
    // given.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert accountAccessorProvider != null;
    this.accountAccessorProvider = accountAccessorProvider;
    assert accountAccessorProvider2 != null;
    this.accountAccessorProvider2 = accountAccessorProvider2;
  }

  public static <ActC, AppC> MembersInjector<DaggerCloudActivity<ActC, AppC>> create(
      Provider<Tracker> trackerProvider,
      Provider<AccountAccessor> accountAccessorProvider,
      Provider<AccountAccessorProvider> accountAccessorProvider2) {
    return new DaggerCloudActivity_MembersInjector<ActC, AppC>(
        trackerProvider, accountAccessorProvider, accountAccessorProvider2);
  }

  @Override
  public void injectMembers(DaggerCloudActivity<ActC, AppC> instance) {
    // Each provider is asked once, and its value goes to the matching setter.
    injectAccountAccessorProvider(instance, accountAccessorProvider2.get());
    injectTracker(instance, trackerProvider.get());
    injectAccountAccessor(instance, accountAccessorProvider.get());
  }

  /**
   * The static setters write the activity's fields directly from this package and can be used to
   * set a single field on its own.
   */
  public static <ActC, AppC> void injectAccountAccessorProvider(
      DaggerCloudActivity<ActC, AppC> instance, AccountAccessorProvider accountAccessorProvider) {
    instance.accountAccessorProvider = accountAccessorProvider;
  }

  public static <ActC, AppC> void injectTracker(
      DaggerCloudActivity<ActC, AppC> instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static <ActC, AppC> void injectAccountAccessor(
      DaggerCloudActivity<ActC, AppC> instance, AccountAccessor accountAccessor) {
    instance.accountAccessor = accountAccessor;
  }
}
