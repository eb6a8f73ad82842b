/*
 * Supplies a CloudSyncAdapter with eight dependencies, each read from the
 * CloudApplicationComponent given to the Builder. The component keeps only that reference; at
 * injection time injectCloudSyncAdapter calls the matching getter for each member, checks the
 * result for null and hands it to the members injector, so nothing is shared or cached between
 * inject calls.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.dagger.modules.EmptyModule;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.CloudSyncAdapter;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.CloudSyncAdapter_MembersInjector;

public final class DaggerServiceComponent implements ServiceComponent {
  /**
   * Set once in initialize and never changed; every injection reads through it.
   */
  private CloudApplicationComponent cloudApplicationComponent;

  private DaggerServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.cloudApplicationComponent = builder.cloudApplicationComponent;
  }

  @Override
  public void inject(CloudSyncAdapter cloudSyncAdapter) {
    // inject ignores the returned instance; the adapter is changed in place.
    injectCloudSyncAdapter(cloudSyncAdapter);
  }

  private CloudSyncAdapter injectCloudSyncAdapter(CloudSyncAdapter instance) {
    // Members are set one by one in this order, and a null getter result throws
    // NullPointerException at that step, leaving earlier members set and later ones unset. For
    // example, a null from getMailApi leaves the account accessor, default preferences and
    // connectivity monitor set but none of the last four.
    CloudSyncAdapter_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudSyncAdapter_MembersInjector.injectDefaultPreferences(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getDefaultPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    CloudSyncAdapter_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudSyncAdapter_MembersInjector.injectMailApi(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getMailApi(),
            "Cannot return null from a non-@Nullable component method"));
    CloudSyncAdapter_MembersInjector.injectPreferences(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getCloudPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    CloudSyncAdapter_MembersInjector.injectErrorResolver(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getErrorResolver(),
            "Cannot return null from a non-@Nullable component method"));
    CloudSyncAdapter_MembersInjector.injectDatabase(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getCloudDatabase(),
            "Cannot return null from a non-@Nullable component method"));
    // getFileMetadataConverter feeds the member named fileEntityConverter; the auto-upload
    // component draws on the same getter.
    CloudSyncAdapter_MembersInjector.injectFileEntityConverter(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getFileMetadataConverter(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private CloudApplicationComponent cloudApplicationComponent;

    private Builder() {}

    public ServiceComponent build() {
      // Fails with IllegalStateException if cloudApplicationComponent was never called;
      // emptyModule has no effect on this check.
      if (cloudApplicationComponent == null) {
        throw new IllegalStateException(
            CloudApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    /**
     * Only checks the argument for null; the module is not kept.
     *
     * @deprecated the module has no state and is not needed.
     */
    @Deprecated
    public Builder emptyModule(EmptyModule emptyModule) {
      Preconditions.checkNotNull(emptyModule);
      return this;
    }

    public Builder cloudApplicationComponent(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
      return this;
    }
  }
}
