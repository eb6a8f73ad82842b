/*
 * Wires an AutoUploadJobService with its scheduler, account accessor, preferences and upload
 * handler, drawing every shared dependency from a CloudApplicationComponent supplied through the
 * Builder. build() fills in a default AutoUploadJobServiceModule, requires the parent component,
 * and the constructor then runs initialize. initialize builds one Provider per upstream value and
 * feeds them into the module factories. The scheduler and handler providers are wrapped in
 * DoubleCheck, so one component instance hands the same scheduler and handler to every service it
 * injects. inject relies on the providers and the parent component stored by initialize, so it
 * only works on a constructed component.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadHandler;
import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadJobService;
import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadJobService_MembersInjector;
import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.dagger.modules.AutoUploadJobServiceModule;
import de.pelrenor.debitel.cloud.android.dagger.modules.AutoUploadJobServiceModule_ProvideAutoUploadHandlerFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.AutoUploadJobServiceModule_ProvideAutoUploadSchedulerFactory;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import javax.inject.Provider;

public final class DaggerAutoUploadJobServiceComponent implements AutoUploadJobServiceComponent {
  /**
   * Memoized through DoubleCheck in initialize, so repeated get calls return the same scheduler
   * for this component.
   */
  private Provider<AutoUploadScheduler> provideAutoUploadSchedulerProvider;

  /**
   * Private so instances only come from Builder.build, which has already made sure both builder
   * fields are non-null before initialize reads them.
   */
  private DaggerAutoUploadJobServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous provider captures the parent component when it is created and asks it again
    // on every get, without keeping the result; a null from the parent throws NullPointerException
    // carrying the given message.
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

    // The scheduler depends only on the application context; DoubleCheck makes the module's
    // provide method run at most once per component, on the first get.
    this.provideAutoUploadSchedulerProvider =
        DoubleCheck.provider(
            AutoUploadJobServiceModule_ProvideAutoUploadSchedulerFactory.create(
                builder.autoUploadJobServiceModule, getApplicationContextProvider));

    // Stored for injectAutoUploadJobService, which reads the account accessor and preferences from
    // it directly rather than through the matching providers built below.
    this.cloudApplicationComponent = builder.cloudApplicationComponent;

    this.getCloudDatabaseProvider =
        new Provider<CloudDatabase>() {
          private final CloudApplicationComponent cloudApplicationComponent =
              builder.cloudApplicationComponent;

          @Override
          public CloudDatabase get() {
            return Preconditions.checkNotNull(
                cloudApplicationComponent.getCloudDatabase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getMailApiProvider =
        new Provider<MailApi>() {
          private final CloudApplicationComponent cloudApplicationComponent =
              builder.cloudApplicationComponent;

          @Override
          public MailApi get() {
            return Preconditions.checkNotNull(
                cloudApplicationComponent.getMailApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getDefaultPreferencesProvider =
        new Provider<DefaultPreferences>() {
          private final CloudApplicationComponent cloudApplicationComponent =
              builder.cloudApplicationComponent;

          @Override
          public DefaultPreferences get() {
            return Preconditions.checkNotNull(
                cloudApplicationComponent.getDefaultPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAccountAccessorProvider =
        new Provider<AccountAccessor>() {
          private final CloudApplicationComponent cloudApplicationComponent =
              builder.cloudApplicationComponent;

          @Override
          public AccountAccessor get() {
            return Preconditions.checkNotNull(
                cloudApplicationComponent.getAccountAccessor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The read-external-storage value is a plain String, handed on to the handler factory
    // alongside the other upstream values.
    this.getReadExternalStorageProvider =
        new Provider<String>() {
          private final CloudApplicationComponent cloudApplicationComponent =
              builder.cloudApplicationComponent;

          @Override
          public String get() {
            return Preconditions.checkNotNull(
                cloudApplicationComponent.getReadExternalStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFileMetadataConverterProvider =
        new Provider<EntityConverter<FileMetadata, File>>() {
          private final CloudApplicationComponent cloudApplicationComponent =
              builder.cloudApplicationComponent;

          @Override
          public EntityConverter<FileMetadata, File> get() {
            return Preconditions.checkNotNull(
                cloudApplicationComponent.getFileMetadataConverter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The handler is built lazily from seven upstream providers, and DoubleCheck keeps the first
    // handler for later injections; a null from any of those parent methods surfaces as a
    // NullPointerException at that first get.
    this.provideAutoUploadHandlerProvider =
        DoubleCheck.provider(
            AutoUploadJobServiceModule_ProvideAutoUploadHandlerFactory.create(
                builder.autoUploadJobServiceModule,
                getApplicationContextProvider,
                getCloudDatabaseProvider,
                getMailApiProvider,
                getDefaultPreferencesProvider,
                getAccountAccessorProvider,
                getReadExternalStorageProvider,
                getFileMetadataConverterProvider));
  }

  @Override
  public void inject(AutoUploadJobService autoUploadJobService) {
    injectAutoUploadJobService(autoUploadJobService);
  }

  private CloudApplicationComponent cloudApplicationComponent;

  private Provider<Context> getApplicationContextProvider;

  /**
   * Sets four members in order: scheduler, account accessor, preferences, handler. The first get
   * on the scheduler or handler provider creates that object, so the first injection pays the
   * construction cost and later injections reuse the same instances.
   */
  private AutoUploadJobService injectAutoUploadJobService(AutoUploadJobService instance) {
    AutoUploadJobService_MembersInjector.injectAutoUploadScheduler(
        instance, provideAutoUploadSchedulerProvider.get());

    AutoUploadJobService_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));

    AutoUploadJobService_MembersInjector.injectDefaultPreferences(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getDefaultPreferences(),
            "Cannot return null from a non-@Nullable component method"));

    AutoUploadJobService_MembersInjector.injectAutoUploadHandler(
        instance, provideAutoUploadHandlerProvider.get());

    return instance;
  }

  private Provider<CloudDatabase> getCloudDatabaseProvider;

  private Provider<MailApi> getMailApiProvider;

  private Provider<DefaultPreferences> getDefaultPreferencesProvider;

  private Provider<AccountAccessor> getAccountAccessorProvider;

  private Provider<String> getReadExternalStorageProvider;

  private Provider<EntityConverter<FileMetadata, File>> getFileMetadataConverterProvider;

  private Provider<AutoUploadHandler> provideAutoUploadHandlerProvider;

  public static final class Builder {
    private AutoUploadJobServiceModule autoUploadJobServiceModule;

    private CloudApplicationComponent cloudApplicationComponent;

    private Builder() {}

    /**
     * Example: calling build with only cloudApplicationComponent set yields a component using a
     * fresh default module; calling it without the parent throws IllegalStateException naming
     * CloudApplicationComponent.
     */
    public AutoUploadJobServiceComponent build() {
      if (autoUploadJobServiceModule == null) {
        this.autoUploadJobServiceModule = new AutoUploadJobServiceModule();
      }
      if (cloudApplicationComponent == null) {
        throw new IllegalStateException(
            CloudApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAutoUploadJobServiceComponent(this);
    }

    /**
     * Optional override of the module; a null argument is rejected at once by checkNotNull rather
     * than at build.
     */
    public Builder autoUploadJobServiceModule(
        AutoUploadJobServiceModule autoUploadJobServiceModule) {
      this.autoUploadJobServiceModule =
          Preconditions.checkNotNull(autoUploadJobServiceModule);
      return this;
    }

    /**
     * Required; a null argument throws NullPointerException here, and leaving it unset makes build
     * throw.
     */
    public Builder cloudApplicationComponent(
        CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
      return this;
    }
  }
}
