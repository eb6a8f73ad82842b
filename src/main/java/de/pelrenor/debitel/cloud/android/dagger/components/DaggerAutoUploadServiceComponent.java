/*
 * Provides an AutoUploadService with its AutoUploadHandler, built from dependencies exposed by a
 * CloudApplicationComponent. The Builder collects that component, which is required, and an
 * AutoUploadServiceModule, which defaults to a new instance. initialize wraps seven component
 * getters in small Provider adapters and passes them, with the module, to the handler factory,
 * whose provider DoubleCheck memoizes. The handler is therefore created on the first inject call,
 * not at construction, and every later inject on the same component receives that same handler.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadHandler;
import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadService;
import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadService_MembersInjector;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.dagger.modules.AutoUploadServiceModule;
import de.pelrenor.debitel.cloud.android.dagger.modules.AutoUploadServiceModule_ProvideAutoUploadHandlerFactory;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAutoUploadServiceComponent implements AutoUploadServiceComponent {
  /**
   * Each adapter field forwards to one getter of the application component; they are kept as
   * Provider objects because the handler factory takes its inputs in that form.
   */
  private AccountAccessorProvider accountAccessorProvider;

  private ApplicationContextProvider applicationContextProvider;

  private CloudDatabaseProvider cloudDatabaseProvider;

  private DefaultPreferencesProvider defaultPreferencesProvider;

  private FileMetadataConverterProvider fileMetadataConverterProvider;

  private MailApiProvider mailApiProvider;

  private ReadExternalStorageProvider readExternalStorageProvider;

  /**
   * Memoized by DoubleCheck: the first get() builds the handler and each later get() on this
   * component instance returns the same object.
   */
  private Provider<AutoUploadHandler> provideAutoUploadHandlerProvider;

  private DaggerAutoUploadServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Every adapter must be assigned before the factory call below receives it, otherwise the
    // factory would be handed a null Provider.
    this.applicationContextProvider =
        new ApplicationContextProvider(builder.cloudApplicationComponent);

    this.cloudDatabaseProvider = new CloudDatabaseProvider(builder.cloudApplicationComponent);

    this.mailApiProvider = new MailApiProvider(builder.cloudApplicationComponent);

    this.defaultPreferencesProvider =
        new DefaultPreferencesProvider(builder.cloudApplicationComponent);

    this.accountAccessorProvider = new AccountAccessorProvider(builder.cloudApplicationComponent);

    this.readExternalStorageProvider =
        new ReadExternalStorageProvider(builder.cloudApplicationComponent);

    this.fileMetadataConverterProvider =
        new FileMetadataConverterProvider(builder.cloudApplicationComponent);

    // The module passed here is the one held by the Builder, either the caller's or the default,
    // and the adapters go in the fixed argument order that create expects.
    this.provideAutoUploadHandlerProvider =
        DoubleCheck.provider(
            AutoUploadServiceModule_ProvideAutoUploadHandlerFactory.create(
                builder.autoUploadServiceModule,
                applicationContextProvider,
                cloudDatabaseProvider,
                mailApiProvider,
                defaultPreferencesProvider,
                accountAccessorProvider,
                readExternalStorageProvider,
                fileMetadataConverterProvider));
  }

  @Override
  public void inject(AutoUploadService autoUploadService) {
    // inject discards the instance that injectAutoUploadService returns; the service is changed in
    // place.
    injectAutoUploadService(autoUploadService);
  }

  private AutoUploadService injectAutoUploadService(AutoUploadService instance) {
    // Calling get() here triggers handler construction on the first injection only.
    AutoUploadService_MembersInjector.injectAutoUploadHandler(
        instance, provideAutoUploadHandlerProvider.get());
    return instance;
  }

  public static final class Builder {
    private CloudApplicationComponent cloudApplicationComponent;

    private AutoUploadServiceModule autoUploadServiceModule;

    private Builder() {}

    /**
     * Example: builder().build() with nothing set throws IllegalStateException naming
     * CloudApplicationComponent, while builder().cloudApplicationComponent(c).build() succeeds
     * with a fresh AutoUploadServiceModule. The module default is filled in before the check, so
     * it is set even when the build then fails.
     */
    public AutoUploadServiceComponent build() {
      if (autoUploadServiceModule == null) {
        this.autoUploadServiceModule = new AutoUploadServiceModule();
      }
      if (cloudApplicationComponent == null) {
        throw new IllegalStateException(
            CloudApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAutoUploadServiceComponent(this);
    }

    public Builder autoUploadServiceModule(AutoUploadServiceModule autoUploadServiceModule) {
      // A null argument throws NullPointerException here instead of falling back to the default
      // module in build.
      this.autoUploadServiceModule = Preconditions.checkNotNull(autoUploadServiceModule);
      return this;
    }

    public Builder cloudApplicationComponent(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
      return this;
    }
  }

  /**
   * Adapts getFileMetadataConverter to the Provider type the handler factory expects; each adapter
   * below follows the same pattern for its own getter.
   */
  private static class FileMetadataConverterProvider
      implements Provider<EntityConverter<FileMetadata, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    FileMetadataConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<FileMetadata, File> get() {
      // Nothing is cached: every get() calls the component getter again, and a null result throws
      // NullPointerException with this message rather than reaching the handler.
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getFileMetadataConverter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the String returned by getReadExternalStorage, checked for null the same way.
   */
  private static class ReadExternalStorageProvider implements Provider<String> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ReadExternalStorageProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getReadExternalStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AccountAccessor from getAccountAccessor, null-checked on every call.
   */
  private static class AccountAccessorProvider implements Provider<AccountAccessor> {
    private final CloudApplicationComponent cloudApplicationComponent;

    AccountAccessorProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public AccountAccessor get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getAccountAccessor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DefaultPreferencesProvider implements Provider<DefaultPreferences> {
    private final CloudApplicationComponent cloudApplicationComponent;

    DefaultPreferencesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public DefaultPreferences get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getDefaultPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MailApiProvider implements Provider<MailApi> {
    private final CloudApplicationComponent cloudApplicationComponent;

    MailApiProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public MailApi get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getMailApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CloudDatabaseProvider implements Provider<CloudDatabase> {
    private final CloudApplicationComponent cloudApplicationComponent;

    CloudDatabaseProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public CloudDatabase get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getCloudDatabase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Context returned by getApplicationContext; like the other adapters it holds only
   * the component reference and asks it on each call.
   */
  private static class ApplicationContextProvider implements Provider<Context> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ApplicationContextProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getApplicationContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
