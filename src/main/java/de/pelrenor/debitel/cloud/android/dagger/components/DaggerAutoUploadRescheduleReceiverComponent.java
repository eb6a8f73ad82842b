/*
 * Supplies an AutoUploadRescheduleReceiver with its AutoUploadScheduler, built from the
 * application context of a CloudApplicationComponent passed to the Builder. build() creates a
 * default AutoUploadRescheduleReceiverModule when none is given and refuses to run without the
 * parent component. The constructor then calls initialize to connect a context provider to the
 * module's scheduler factory. Each injection reads that memoized provider, so every receiver
 * injected through one component receives the same scheduler.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadRescheduleReceiver;
import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadRescheduleReceiver_MembersInjector;
import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;
import de.pelrenor.debitel.cloud.android.dagger.modules.AutoUploadRescheduleReceiverModule;
import de.pelrenor.debitel.cloud.android.dagger.modules.AutoUploadRescheduleReceiverModule_ProvideAutoUploadSchedulerFactory;

import javax.inject.Provider;

public final class DaggerAutoUploadRescheduleReceiverComponent
    implements AutoUploadRescheduleReceiverComponent {
  /**
   * Wrapped in DoubleCheck, so the scheduler is created on the first get and reused for this
   * component's lifetime.
   */
  private Provider<AutoUploadScheduler> provideAutoUploadSchedulerProvider;

  private DaggerAutoUploadRescheduleReceiverComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Asks the parent component for the context on each get and throws NullPointerException with
    // the given message if it returns null.
    this.getApplicationContextProvider =
        new Provider<Context>() {
          private final CloudApplicationComponent cloudApplicationComponent =
              builder.cloudApplicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                cloudApplicationComponent.getApplicationContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideAutoUploadSchedulerProvider =
        DoubleCheck.provider(
            AutoUploadRescheduleReceiverModule_ProvideAutoUploadSchedulerFactory.create(
                builder.autoUploadRescheduleReceiverModule, getApplicationContextProvider));
  }

  @Override
  public void inject(AutoUploadRescheduleReceiver autoUploadRescheduleReceiver) {
    injectAutoUploadRescheduleReceiver(autoUploadRescheduleReceiver);
  }

  private Provider<Context> getApplicationContextProvider;

  private AutoUploadRescheduleReceiver injectAutoUploadRescheduleReceiver(
      AutoUploadRescheduleReceiver instance) {
    // The only member set; the first call here triggers the module's provide method through the
    // context provider.
    AutoUploadRescheduleReceiver_MembersInjector.injectAutoUploadScheduler(
        instance, provideAutoUploadSchedulerProvider.get());
    return instance;
  }

  public static final class Builder {
    private AutoUploadRescheduleReceiverModule autoUploadRescheduleReceiverModule;

    private CloudApplicationComponent cloudApplicationComponent;

    private Builder() {}

    /**
     * Unlike the module, the parent component has no default, so its absence throws
     * IllegalStateException before any provider is built.
     */
    public AutoUploadRescheduleReceiverComponent build() {
      if (autoUploadRescheduleReceiverModule == null) {
        this.autoUploadRescheduleReceiverModule = new AutoUploadRescheduleReceiverModule();
      }
      if (cloudApplicationComponent == null) {
        throw new IllegalStateException(
            CloudApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAutoUploadRescheduleReceiverComponent(this);
    }

    public Builder autoUploadRescheduleReceiverModule(
        AutoUploadRescheduleReceiverModule autoUploadRescheduleReceiverModule) {
      this.autoUploadRescheduleReceiverModule =
          Preconditions.checkNotNull(autoUploadRescheduleReceiverModule);
      return this;
    }

    /**
     * Null is rejected here with NullPointerException, so build only has to check for an unset
     * field.
     */
    public Builder cloudApplicationComponent(
        CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
      return this;
    }
  }
}
