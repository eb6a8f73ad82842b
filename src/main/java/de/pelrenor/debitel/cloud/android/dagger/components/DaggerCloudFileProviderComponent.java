/*
 * Supplies a CloudFileProvider with its mail API client and cloud database, both read from the
 * CloudApplicationComponent set on the Builder. Nothing is cached here: each inject call reads the
 * two getters afresh, checks them for null and stores the results on the target through its
 * members injector.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.content.fileprovider.CloudFileProvider;
import de.pelrenor.debitel.cloud.android.content.fileprovider.CloudFileProvider_MembersInjector;

public final class DaggerCloudFileProviderComponent implements CloudFileProviderComponent {
  private CloudApplicationComponent cloudApplicationComponent;

  private DaggerCloudFileProviderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.cloudApplicationComponent = builder.cloudApplicationComponent;
  }

  @Override
  public void inject(CloudFileProvider cloudFileProvider) {
    injectCloudFileProvider(cloudFileProvider);
  }

  private CloudFileProvider injectCloudFileProvider(CloudFileProvider instance) {
    // The mail API is set before the database is fetched, so if getCloudDatabase returns null the
    // NullPointerException leaves the provider with only its mail API set.
    CloudFileProvider_MembersInjector.injectMailApi(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getMailApi(),
            "Cannot return null from a non-@Nullable component method"));
    CloudFileProvider_MembersInjector.injectDatabase(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getCloudDatabase(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private CloudApplicationComponent cloudApplicationComponent;

    private Builder() {}

    public CloudFileProviderComponent build() {
      // Building without the application component throws IllegalStateException; there is no
      // module to default.
      if (cloudApplicationComponent == null) {
        throw new IllegalStateException(
            CloudApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCloudFileProviderComponent(this);
    }

    public Builder cloudApplicationComponent(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
      return this;
    }
  }
}
