/*
 * Builds and holds the application's object graph with Dagger: every dependency is a Provider
 * field, and the component interface's getters and inject methods read from those fields. Builder
 * collects the modules, and initialize wires each Provider to the module factory that makes its
 * value, feeding in the Providers the value depends on. Every field is wrapped in DoubleCheck, so
 * each value is built lazily on its first get() and the same instance is handed out on every later
 * call. One application Context, SharedPreferences, Configuration and cache directory are shared
 * by the tracking, account, networking and converter chains.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;

import com.adjust.sdk.AdjustConfig;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.MailAuthenticator;
import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.configuration.Configuration;
import de.elnonix.mailapi.dagger.MailApiModule;
import de.elnonix.mailapi.dagger.MailApiModule_ProvideAuthenticatorFactory;
import de.elnonix.mailapi.dagger.MailApiModule_ProvideBaseUrlFactory;
import de.elnonix.mailapi.dagger.MailApiModule_ProvideCallAdapterFactoryFactory;
import de.elnonix.mailapi.dagger.MailApiModule_ProvideConverterFactoryFactory;
import de.elnonix.mailapi.dagger.MailApiModule_ProvideErrorResolverFactory;
import de.elnonix.mailapi.dagger.MailApiModule_ProvideGraylogLeafFactory;
import de.elnonix.mailapi.dagger.MailApiModule_ProvideMailApiFactory;
import de.elnonix.mailapi.dagger.MailApiModule_ProvideOAuthServiceFactory;
import de.elnonix.mailapi.dagger.MailApiModule_ProvideObjectMapperFactory;
import de.elnonix.mailapi.dagger.MailApiModule_ProvideOkHttpClientFactory;
import de.elnonix.mailapi.dagger.MailApiModule_ProvideRetrofitFactory;
import de.elnonix.mailapi.dagger.MailApiModule_ProvideUserAgentInterceptorFactory;
import de.elnonix.mailapi.dagger.MailApiModule_ProvideVisibilityCheckerFactory;
import de.elnonix.mailapi.entities.Customer;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.entities.ShareOwner;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.mailapi.net.ClientHeadersInterceptor;
import de.elnonix.mailapi.net.UserAgent;
import de.elnonix.mailapi.properties.ApplicationInfo;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.elnonix.pinlock.PinLockManager;
import de.elnonix.twig.Leaf;
import de.pelrenor.debitel.cloud.android.app.CloudApplication;
import de.pelrenor.debitel.cloud.android.app.CloudApplication_MembersInjector;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.FileOwner;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_CreateAdjustConfigFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_CreateAdjustTrackerFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_GetAccountAccessorFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_GetAppCenterHelperFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_GetApplicationContextFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_GetCacheDirectoryFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_GetConnectivityMonitorFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_GetDebugToolFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_GetPinLockManagerFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_GetTrackerFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideAccountAccessorProviderFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideAccountManagerFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideApplicationInfoFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideBaseResourcesFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideCacheFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideCloudPreferencesFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideCookieJarFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideDatabaseFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideDefaultPreferencesFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideDiskCacheFactoryFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideFileMetadataConverterFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideFileResourcesFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideInternetAvailableRelayFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideIoSchedulerFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideLocalBroadcastManagerFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideObserveSchedulerFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvidePendingShareConverterFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvidePrivateShareConverterFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvidePublicShareConverterFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideReadExternalStoragePermissionFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideResetterFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideShareOwnerConverterFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideShareResourcesFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideSharedPreferencesFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule_ProvideUserAgentFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.ConfigurationModule;
import de.pelrenor.debitel.cloud.android.dagger.modules.ConfigurationModule_ProvideConfigurationFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.ConsentTrackerModule;
import de.pelrenor.debitel.cloud.android.dagger.modules.ConsentTrackerModule_CreateConsentTrackerFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.TrackingSettingsModule;
import de.pelrenor.debitel.cloud.android.dagger.modules.TrackingSettingsModule_CreateFASettingsProviderFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.TrackingSettingsModule_CreateSettingsProviderFactory;
import de.pelrenor.debitel.cloud.android.download.CloudGlideModule;
import de.pelrenor.debitel.cloud.android.download.CloudGlideModule_MembersInjector;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.AdjustSettingsProvider;
import de.pelrenor.debitel.cloud.android.tracking.AdjustTracker;
import de.pelrenor.debitel.cloud.android.tracking.ConsentManager;
import de.pelrenor.debitel.cloud.android.tracking.FirebaseAnalyticsSettingsProvider;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.ui.BaseResources;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.AppCenterHelper;
import de.pelrenor.debitel.cloud.android.utils.DebugTool;
import de.pelrenor.debitel.cloud.android.utils.reset.Resetter;

import io.reactivex.Scheduler;

import java.io.File;
import java.util.List;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Exposes the graph through CloudApplicationComponent; an instance can only be made through
 * Builder.build(), because the constructor is private and needs a Builder whose modules have
 * already been checked or defaulted.
 */
public final class DaggerCloudApplicationComponent implements CloudApplicationComponent {
  /**
   * Most of the graph is built on this Context provider; because it is wrapped in DoubleCheck,
   * every consumer that receives it shares the one Context instance.
   */
  private Provider<Context> getApplicationContextProvider;

  /**
   * The same SharedPreferences instance feeds three consumers: createFASettingsProvider,
   * createSettingsProvider and provideAccountAccessorProvider.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<FirebaseAnalyticsSettingsProvider> createFASettingsProvider;

  /**
   * Built from the Context and the FirebaseAnalyticsSettingsProvider; it is also passed to the
   * ConsentManager chain, so getTracker() and the consent manager see the same Tracker.
   */
  private Provider<Tracker> getTrackerProvider;

  /**
   * One cache directory is used in three places: the OkHttp Cache, the DiskCache.Factory made in
   * getFactory, and the cacheDir injected into CloudApplication.
   */
  private Provider<File> getCacheDirectoryProvider;

  private Provider<CloudDatabase> provideDatabaseProvider;

  private Provider<CloudPreferences> provideCloudPreferencesProvider;

  private Provider<DefaultPreferences> provideDefaultPreferencesProvider;

  /**
   * The Resetter is given the database and both preference providers, so asking for it, or for
   * anything that needs it such as the AccountAccessor, also creates those three objects.
   */
  private Provider<Resetter> provideResetterProvider;

  private Provider<AccountAccessor> getAccountAccessorProvider;

  private Provider<PinLockManager> getPinLockManagerProvider;

  /**
   * The relay is a singleton, so the ConnectivityMonitor that is given it and any caller of
   * getInternetAvailableRelay() work on the same BehaviorRelay.
   */
  private Provider<BehaviorRelay<Boolean>> provideInternetAvailableRelayProvider;

  private Provider<ConnectivityMonitor> getConnectivityMonitorProvider;

  private Provider<AdjustSettingsProvider> createSettingsProvider;

  private Provider<AdjustConfig> createAdjustConfigProvider;

  private Provider<AdjustTracker> createAdjustTrackerProvider;

  private Provider<String> provideReadExternalStoragePermissionProvider;

  private Provider<DebugTool> getDebugToolProvider;

  private Provider<LocalBroadcastManager> provideLocalBroadcastManagerProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  /**
   * A single Configuration instance is passed to the ObjectMapper, the user-agent interceptor, the
   * OAuthService, the base URL and the leaf provider, so all of them read the same settings.
   */
  private Provider<Configuration> provideConfigurationProvider;

  private Provider<CallAdapter.Factory> provideCallAdapterFactoryProvider;

  private Provider<VisibilityChecker> provideVisibilityCheckerProvider;

  /**
   * Built from the VisibilityChecker and the Configuration; its only consumer in this graph is
   * provideConverterFactoryProvider.
   */
  private Provider<ObjectMapper> provideObjectMapperProvider;

  private Provider<Converter.Factory> provideConverterFactoryProvider;

  private Provider<UserAgent> provideUserAgentProvider;

  private Provider<ClientHeadersInterceptor> provideUserAgentInterceptorProvider;

  private Provider<OAuthService> provideOAuthServiceProvider;

  private Provider<AccountAccessorProvider> provideAccountAccessorProvider;

  private Provider<MailAuthenticator> provideAuthenticatorProvider;

  private Provider<Cache> provideCacheProvider;

  private Provider<CookieJar> provideCookieJarProvider;

  /**
   * The OkHttpClient is shared by Retrofit (and so by MailApi) and by CloudGlideModule, which
   * means API calls and downloads run through the same authenticator, interceptor, cache and
   * cookie jar.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<HttpUrl> provideBaseUrlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<MailApi> provideMailApiProvider;

  private Provider<ErrorResolver> provideErrorResolverProvider;

  /**
   * Both scheduler fields have the same type, Provider<Scheduler>, so only the field, and the
   * module factory it was built from, separates the observe scheduler from the io scheduler.
   */
  private Provider<Scheduler> provideObserveSchedulerProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  /**
   * Each of the five EntityConverter fields is told apart by its type arguments alone; the public
   * and private share converters are built on top of this file-metadata converter, so they share
   * its instance.
   */
  private Provider<de.pelrenor.debitel.cloud.android.content.converters.EntityConverter<FileMetadata, de.pelrenor.debitel.cloud.android.content.entities.File>> provideFileMetadataConverterProvider;

  private Provider<de.pelrenor.debitel.cloud.android.content.converters.EntityConverter<Pair<FileMetadata, PublicShare>, de.pelrenor.debitel.cloud.android.content.entities.File>> providePublicShareConverterProvider;

  private Provider<de.pelrenor.debitel.cloud.android.content.converters.EntityConverter<Pair<FileMetadata, List<PrivateShare>>, de.pelrenor.debitel.cloud.android.content.entities.File>> providePrivateShareConverterProvider;

  private Provider<de.pelrenor.debitel.cloud.android.content.converters.EntityConverter<Pair<PrivateShare, ShareOwner>, de.pelrenor.debitel.cloud.android.content.entities.File>> providePendingShareConverterProvider;

  private Provider<de.pelrenor.debitel.cloud.android.content.converters.EntityConverter<Pair<ShareOwner, Customer>, FileOwner>> provideShareOwnerConverterProvider;

  private Provider<FileResources> provideFileResourcesProvider;

  private Provider<ShareResources> provideShareResourcesProvider;

  private Provider<BaseResources> provideBaseResourcesProvider;

  /**
   * Is created from the Context, the Tracker, the AdjustTracker and the AdjustSettingsProvider, so
   * the first get() on it also builds all four of those.
   */
  private Provider<ConsentManager> createConsentTrackerProvider;

  private Provider<AppCenterHelper> getAppCenterHelperProvider;

  private Provider<ApplicationInfo> provideApplicationInfoProvider;

  /**
   * The last provider wired: it needs MailApi, ApplicationInfo, Configuration and
   * AccountAccessorProvider, so its first get(), made while CloudApplication is injected, builds
   * the whole networking chain.
   */
  private Provider<Leaf> provideGraylogLeafProvider;

  /**
   * Kept after initialize only so that getFactory can call the module again; the Provider fields
   * do not need it, because their factories were handed the module directly.
   */
  private CloudApplicationModule cloudApplicationModule;

  /**
   * Called only from Builder.build(), after the modules have been checked or defaulted, so
   * initialize never sees a null module.
   */
  private DaggerCloudApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starting point for building the graph; callers must set cloudApplicationModule on the returned
   * Builder before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unlike the other dependencies this is not held in a DoubleCheck field, so each call goes back
   * to proxyProvideDiskCacheFactory; only the cache directory it passes is the cached singleton.
   */
  private DiskCache.Factory getFactory() {
    return CloudApplicationModule_ProvideDiskCacheFactoryFactory.proxyProvideDiskCacheFactory(cloudApplicationModule,getCacheDirectoryProvider.get());
  }

  /**
   * The order of the assignments matters: each factory is given the current value of the Provider
   * fields it depends on, so a field used before its own assignment would be passed as null.
   * DoubleCheck postpones the call to the wrapped provider until the first get(), so this method
   * only wires providers together and builds none of the values.
   */
  private void initialize(final Builder builder) {

    // Assigned first because most of the providers below take it as an input.
    this.getApplicationContextProvider =
        DoubleCheck.provider(
            CloudApplicationModule_GetApplicationContextFactory.create(builder.cloudApplicationModule));

    // Must stay ahead of both tracking settings providers and provideAccountAccessorProvider,
    // which all receive this field.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideSharedPreferencesFactory.create(builder.cloudApplicationModule, getApplicationContextProvider));

    // Wraps the SharedPreferences provider; getTrackerProvider below depends on it, so it has to
    // be assigned first.
    this.createFASettingsProvider = DoubleCheck.provider(TrackingSettingsModule_CreateFASettingsProviderFactory.create(builder.trackingSettingsModule, provideSharedPreferencesProvider));

    this.getTrackerProvider = DoubleCheck.provider(CloudApplicationModule_GetTrackerFactory.create(builder.cloudApplicationModule, getApplicationContextProvider, createFASettingsProvider));

    this.getCacheDirectoryProvider =
        DoubleCheck.provider(CloudApplicationModule_GetCacheDirectoryFactory.create(builder.cloudApplicationModule, getApplicationContextProvider));

    this.provideDatabaseProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideDatabaseFactory.create(builder.cloudApplicationModule, getApplicationContextProvider));

    this.provideCloudPreferencesProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideCloudPreferencesFactory.create(builder.cloudApplicationModule, getApplicationContextProvider));

    this.provideDefaultPreferencesProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideDefaultPreferencesFactory.create(builder.cloudApplicationModule, getApplicationContextProvider));

    // Database, cloud preferences and default preferences are all assigned above, so the Resetter
    // factory gets live providers for all three.
    this.provideResetterProvider = DoubleCheck.provider(CloudApplicationModule_ProvideResetterFactory.create(builder.cloudApplicationModule, getApplicationContextProvider, provideDatabaseProvider, provideCloudPreferencesProvider, provideDefaultPreferencesProvider));

    // Depends on the Resetter, and getPinLockManagerProvider in turn depends on this, which sets
    // the order of these three lines.
    this.getAccountAccessorProvider = DoubleCheck.provider(CloudApplicationModule_GetAccountAccessorFactory.create(builder.cloudApplicationModule, getApplicationContextProvider, provideResetterProvider));

    this.getPinLockManagerProvider =
        DoubleCheck.provider(CloudApplicationModule_GetPinLockManagerFactory.create(builder.cloudApplicationModule, getApplicationContextProvider, getAccountAccessorProvider));

    this.provideInternetAvailableRelayProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideInternetAvailableRelayFactory.create(builder.cloudApplicationModule));

    this.getConnectivityMonitorProvider =
        DoubleCheck.provider(CloudApplicationModule_GetConnectivityMonitorFactory.create(builder.cloudApplicationModule, getApplicationContextProvider, provideInternetAvailableRelayProvider));

    // Wraps the same SharedPreferences as createFASettingsProvider; it is used by both the
    // AdjustTracker and the ConsentManager.
    this.createSettingsProvider = DoubleCheck.provider(TrackingSettingsModule_CreateSettingsProviderFactory.create(builder.trackingSettingsModule, provideSharedPreferencesProvider));

    this.createAdjustConfigProvider = DoubleCheck.provider(CloudApplicationModule_CreateAdjustConfigFactory.create(builder.cloudApplicationModule, getApplicationContextProvider));

    // Combines the AdjustConfig and AdjustSettingsProvider assigned just above; the result is
    // injected into CloudApplication and passed on to the ConsentManager.
    this.createAdjustTrackerProvider = DoubleCheck.provider(CloudApplicationModule_CreateAdjustTrackerFactory.create(builder.cloudApplicationModule, createAdjustConfigProvider, createSettingsProvider));

    this.provideReadExternalStoragePermissionProvider = DoubleCheck.provider(CloudApplicationModule_ProvideReadExternalStoragePermissionFactory.create(builder.cloudApplicationModule));

    this.getDebugToolProvider = DoubleCheck.provider(CloudApplicationModule_GetDebugToolFactory.create(builder.cloudApplicationModule));

    this.provideLocalBroadcastManagerProvider = DoubleCheck.provider(CloudApplicationModule_ProvideLocalBroadcastManagerFactory.create(builder.cloudApplicationModule, getApplicationContextProvider));

    this.provideAccountManagerProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideAccountManagerFactory.create(builder.cloudApplicationModule, getApplicationContextProvider));

    // ConfigurationModule has no setter on Builder, so this always uses the default instance
    // created in build().
    this.provideConfigurationProvider =
        DoubleCheck.provider(ConfigurationModule_ProvideConfigurationFactory.create(builder.configurationModule));

    this.provideCallAdapterFactoryProvider =
        DoubleCheck.provider(MailApiModule_ProvideCallAdapterFactoryFactory.create(builder.mailApiModule));

    this.provideVisibilityCheckerProvider =
        DoubleCheck.provider(MailApiModule_ProvideVisibilityCheckerFactory.create(builder.mailApiModule));

    // The networking chain starts here: VisibilityChecker and Configuration build the
    // ObjectMapper, which then builds the Converter.Factory shared by OAuthService and Retrofit.
    this.provideObjectMapperProvider =
        DoubleCheck.provider(
            MailApiModule_ProvideObjectMapperFactory.create(
                builder.mailApiModule, provideVisibilityCheckerProvider, provideConfigurationProvider));

    this.provideConverterFactoryProvider =
        DoubleCheck.provider(
            MailApiModule_ProvideConverterFactoryFactory.create(
                builder.mailApiModule, provideObjectMapperProvider));

    // The UserAgent comes from the application module, while the interceptor that wraps it comes
    // from MailApiModule together with the Configuration.
    this.provideUserAgentProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideUserAgentFactory.create(builder.cloudApplicationModule));

    this.provideUserAgentInterceptorProvider =
        DoubleCheck.provider(
            MailApiModule_ProvideUserAgentInterceptorFactory.create(
                builder.mailApiModule, provideUserAgentProvider, provideConfigurationProvider));

    // Uses the same call adapter factory, converter factory and header interceptor as Retrofit
    // below, but not the OkHttpClient, so it does not depend on the authenticator that is built
    // from it.
    this.provideOAuthServiceProvider =
        DoubleCheck.provider(
            MailApiModule_ProvideOAuthServiceFactory.create(
                builder.mailApiModule,
                provideConfigurationProvider,
                provideCallAdapterFactoryProvider,
                provideConverterFactoryProvider,
                provideUserAgentInterceptorProvider));

    // Joins the Android account services with the OAuthService; the MailAuthenticator, and through
    // it the OkHttpClient, depend on this provider.
    this.provideAccountAccessorProvider =
        DoubleCheck.provider(
            CloudApplicationModule_ProvideAccountAccessorProviderFactory.create(
                builder.cloudApplicationModule,
                getApplicationContextProvider,
                provideAccountManagerProvider,
                provideSharedPreferencesProvider,
                provideOAuthServiceProvider));

    // Assigned only after provideAccountAccessorProvider, the one input it receives.
    this.provideAuthenticatorProvider =
        DoubleCheck.provider(
            MailApiModule_ProvideAuthenticatorFactory.create(
                builder.mailApiModule, provideAccountAccessorProvider));

    // The OkHttp Cache is built on the same cached directory that getFactory and CloudApplication
    // use.
    this.provideCacheProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideCacheFactory.create(builder.cloudApplicationModule, getCacheDirectoryProvider));

    this.provideCookieJarProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideCookieJarFactory.create(builder.cloudApplicationModule));

    // All four inputs have been assigned above; the first get() builds the authenticator chain,
    // back to OAuthService and AccountAccessorProvider, before the client itself.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            MailApiModule_ProvideOkHttpClientFactory.create(
                builder.mailApiModule,
                provideAuthenticatorProvider,
                provideUserAgentInterceptorProvider,
                provideCacheProvider,
                provideCookieJarProvider));

    this.provideBaseUrlProvider =
        DoubleCheck.provider(
            MailApiModule_ProvideBaseUrlFactory.create(
                builder.mailApiModule, provideConfigurationProvider));

    // Uses the same converter and call adapter factory instances as OAuthService, with the shared
    // OkHttpClient and the base URL taken from the Configuration.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            MailApiModule_ProvideRetrofitFactory.create(
                builder.mailApiModule,
                provideOkHttpClientProvider,
                provideBaseUrlProvider,
                provideConverterFactoryProvider,
                provideCallAdapterFactoryProvider));

    // MailApi is taken from the single Retrofit instance, so every caller of getMailApi() and
    // CloudGlideModule receive the same object.
    this.provideMailApiProvider =
        DoubleCheck.provider(MailApiModule_ProvideMailApiFactory.create(builder.mailApiModule, provideRetrofitProvider));

    this.provideErrorResolverProvider =
        DoubleCheck.provider(
            MailApiModule_ProvideErrorResolverFactory.create(
                builder.mailApiModule, getApplicationContextProvider));

    this.provideObserveSchedulerProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideObserveSchedulerFactory.create(builder.cloudApplicationModule));

    this.provideIoSchedulerProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideIoSchedulerFactory.create(builder.cloudApplicationModule));

    // Depends on the database as well as the Context; the public and private share converters
    // below are handed this provider and so use the same converter instance.
    this.provideFileMetadataConverterProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideFileMetadataConverterFactory.create(builder.cloudApplicationModule, getApplicationContextProvider, provideDatabaseProvider));

    // Although it is a converter for a pair of metadata and public share, its only input besides
    // the module is the file-metadata converter provider.
    this.providePublicShareConverterProvider =
        DoubleCheck.provider(
            CloudApplicationModule_ProvidePublicShareConverterFactory.create(
                builder.cloudApplicationModule, provideFileMetadataConverterProvider));

    this.providePrivateShareConverterProvider =
        DoubleCheck.provider(
            CloudApplicationModule_ProvidePrivateShareConverterFactory.create(
                builder.cloudApplicationModule, provideFileMetadataConverterProvider));

    // Unlike the other share converters it gets the Context rather than the file-metadata
    // converter.
    this.providePendingShareConverterProvider =
        DoubleCheck.provider(
            CloudApplicationModule_ProvidePendingShareConverterFactory.create(
                builder.cloudApplicationModule, getApplicationContextProvider));

    this.provideShareOwnerConverterProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideShareOwnerConverterFactory.create(builder.cloudApplicationModule));

    this.provideFileResourcesProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideFileResourcesFactory.create(builder.cloudApplicationModule, getApplicationContextProvider));

    this.provideShareResourcesProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideShareResourcesFactory.create(builder.cloudApplicationModule, getApplicationContextProvider));

    this.provideBaseResourcesProvider =
        DoubleCheck.provider(CloudApplicationModule_ProvideBaseResourcesFactory.create(builder.cloudApplicationModule, getApplicationContextProvider));

    // Assigned after the Tracker, AdjustTracker and AdjustSettingsProvider it depends on;
    // ConsentTrackerModule is always the default instance created in build().
    this.createConsentTrackerProvider = DoubleCheck.provider(ConsentTrackerModule_CreateConsentTrackerFactory.create(builder.consentTrackerModule, getApplicationContextProvider, getTrackerProvider, createAdjustTrackerProvider, createSettingsProvider));

    this.getAppCenterHelperProvider = DoubleCheck.provider(CloudApplicationModule_GetAppCenterHelperFactory.create(builder.cloudApplicationModule));

    this.provideApplicationInfoProvider = DoubleCheck.provider(CloudApplicationModule_ProvideApplicationInfoFactory.create(builder.cloudApplicationModule, getApplicationContextProvider));

    // Needs the fully wired MailApi chain together with ApplicationInfo, Configuration and
    // AccountAccessorProvider, which is why it is assigned near the end.
    this.provideGraylogLeafProvider = DoubleCheck.provider(MailApiModule_ProvideGraylogLeafFactory.create(builder.mailApiModule, provideMailApiProvider, provideApplicationInfoProvider, provideConfigurationProvider, provideAccountAccessorProvider));

    // Stored last, for getFactory; none of the provider assignments above read this field.
    this.cloudApplicationModule = builder.cloudApplicationModule;
  }

  @Override
  public Context getApplicationContext() {
    // Every getter below works the same way: on its first call DoubleCheck builds the value,
    // together with any dependencies not yet built, and each later call returns that cached
    // instance.
    return getApplicationContextProvider.get();
  }

  @Override
  public Tracker getTracker() {
    return getTrackerProvider.get();
  }

  @Override
  public PinLockManager getPinLockManager() {
    return getPinLockManagerProvider.get();
  }

  @Override
  public AccountAccessor getAccountAccessor() {
    return getAccountAccessorProvider.get();
  }

  @Override
  public BehaviorRelay<Boolean> getInternetAvailableRelay() {
    // Returns the same relay the ConnectivityMonitor was given, so values pushed by the monitor
    // are visible to callers of this method.
    return provideInternetAvailableRelayProvider.get();
  }

  @Override
  public ConnectivityMonitor getConnectivityMonitor() {
    return getConnectivityMonitorProvider.get();
  }

  @Override
  public String getReadExternalStorage() {
    // The String comes from provideReadExternalStoragePermissionProvider; the getter's name
    // differs from the field's, but they refer to the same binding.
    return provideReadExternalStoragePermissionProvider.get();
  }

  @Override
  public LocalBroadcastManager getLocalBroadcastManager() {
    return provideLocalBroadcastManagerProvider.get();
  }

  @Override
  public MailApi getMailApi() {
    // The first call builds the whole Retrofit chain, including the OAuthService and
    // AccountAccessorProvider the authenticator needs.
    return provideMailApiProvider.get();
  }

  @Override
  public OAuthService getOAuthService() {
    return provideOAuthServiceProvider.get();
  }

  @Override
  public AccountAccessorProvider getAccountAccessorProvider() {
    return provideAccountAccessorProvider.get();
  }

  @Override
  public ErrorResolver getErrorResolver() {
    return provideErrorResolverProvider.get();
  }

  /**
   * Returns the scheduler bound in provideObserveSchedulerProvider, which is separate from the one
   * returned by getIoScheduler().
   */
  @Override
  public Scheduler getObserveScheduler() {
    return provideObserveSchedulerProvider.get();
  }

  @Override
  public Scheduler getIoScheduler() {
    return provideIoSchedulerProvider.get();
  }

  @Override
  public DefaultPreferences getDefaultPreferences() {
    return provideDefaultPreferencesProvider.get();
  }

  @Override
  public CloudPreferences getCloudPreferences() {
    return provideCloudPreferencesProvider.get();
  }

  @Override
  public CloudDatabase getCloudDatabase() {
    return provideDatabaseProvider.get();
  }

  @Override
  public Resetter getResetter() {
    return provideResetterProvider.get();
  }

  /**
   * The same instance is also the one inside the public and private share converters returned
   * below.
   */
  @Override
  public EntityConverter<FileMetadata, de.pelrenor.debitel.cloud.android.content.entities.File> getFileMetadataConverter() {
    return provideFileMetadataConverterProvider.get();
  }

  @Override
  public EntityConverter<Pair<FileMetadata, PublicShare>, de.pelrenor.debitel.cloud.android.content.entities.File> getPublicShareConverter() {
    return providePublicShareConverterProvider.get();
  }

  @Override
  public EntityConverter<Pair<FileMetadata, List<PrivateShare>>, de.pelrenor.debitel.cloud.android.content.entities.File> getPrivateShareConverter() {
    return providePrivateShareConverterProvider.get();
  }

  @Override
  public EntityConverter<Pair<PrivateShare, ShareOwner>, de.pelrenor.debitel.cloud.android.content.entities.File> getPendingShareConverter() {
    return providePendingShareConverterProvider.get();
  }

  @Override
  public EntityConverter<Pair<ShareOwner, Customer>, FileOwner> getShareOwnerConverter() {
    return provideShareOwnerConverterProvider.get();
  }

  @Override
  public FileResources getFileResources() {
    return provideFileResourcesProvider.get();
  }

  @Override
  public ShareResources getShareResources() {
    return provideShareResourcesProvider.get();
  }

  @Override
  public BaseResources getBaseResources() {
    return provideBaseResourcesProvider.get();
  }

  @Override
  public AppCenterHelper getAppCenterHelper() {
    return getAppCenterHelperProvider.get();
  }

  /**
   * Fills the application's fields from the cached singletons; calling it a second time sets the
   * same instances again.
   */
  @Override
  public void inject(CloudApplication app) {
    injectCloudApplication(app);
  }

  /**
   * Hands CloudGlideModule the shared OkHttpClient and MailApi plus a DiskCache.Factory from
   * getFactory.
   */
  @Override
  public void inject(CloudGlideModule module) {
    injectCloudGlideModule(module);
  }

  /**
   * Each get() here builds its value on first use, so injecting the application is the point at
   * which the tracking, account, consent and, through the leaf provider, networking objects are
   * first created.
   */
  private CloudApplication injectCloudApplication(CloudApplication instance) {
    // The monitor and the relay it was given are built here, so the relay exists before any caller
    // asks for it.
    CloudApplication_MembersInjector.injectConnectivityMonitor(instance, getConnectivityMonitorProvider.get());
    CloudApplication_MembersInjector.injectAccountAccessor(instance, getAccountAccessorProvider.get());
    CloudApplication_MembersInjector.injectCacheDir(instance, getCacheDirectoryProvider.get());
    CloudApplication_MembersInjector.injectAdjustTracker(instance, createAdjustTrackerProvider.get());
    CloudApplication_MembersInjector.injectDebugTool(instance, getDebugToolProvider.get());
    CloudApplication_MembersInjector.injectDefaultPreferences(instance, provideDefaultPreferencesProvider.get());
    // This get() builds MailApi, ApplicationInfo, Configuration and AccountAccessorProvider when
    // they have not been built yet.
    CloudApplication_MembersInjector.injectGraylogLeaf(instance, provideGraylogLeafProvider.get());
    CloudApplication_MembersInjector.injectConsentManager(instance, createConsentTrackerProvider.get());
    return instance;
  }

  /**
   * The client and MailApi are the cached singletons, but the disk cache factory comes from
   * getFactory, which is not cached in a field.
   */
  private CloudGlideModule injectCloudGlideModule(CloudGlideModule instance) {
    CloudGlideModule_MembersInjector.injectClient(instance, provideOkHttpClientProvider.get());
    CloudGlideModule_MembersInjector.injectMailApi(instance, provideMailApiProvider.get());
    // A fresh call to getFactory, so injecting twice gives the module two different factory
    // objects on the same cache directory.
    CloudGlideModule_MembersInjector.injectDiskCacheFactory(instance, getFactory());
    return instance;
  }

  /**
   * Holds the five modules until build(); only cloudApplicationModule can be set from outside, and
   * the other four are created with their no-argument constructors.
   */
  public static final class Builder {
    private CloudApplicationModule cloudApplicationModule;

    private TrackingSettingsModule trackingSettingsModule;

    private ConfigurationModule configurationModule;

    private MailApiModule mailApiModule;

    private ConsentTrackerModule consentTrackerModule;

    private Builder() {}

    /**
     * Checks the required module, fills in defaults for the rest and then makes the component,
     * whose constructor wires every provider.
     */
    public CloudApplicationComponent build() {
      // The application module has no default: if it was never set, building fails with
      // IllegalStateException naming that module's class.
      if (cloudApplicationModule == null) {
        throw new IllegalStateException(
            CloudApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are created only when a field is still null; because there is no setter for these
      // modules, that is always the case here.
      if (trackingSettingsModule == null) {
        this.trackingSettingsModule = new TrackingSettingsModule();
      }
      if (configurationModule == null) {
        this.configurationModule = new ConfigurationModule();
      }
      if (mailApiModule == null) {
        this.mailApiModule = new MailApiModule();
      }
      if (consentTrackerModule == null) {
        this.consentTrackerModule = new ConsentTrackerModule();
      }
      // The Builder passes itself, so the component reads the modules straight from its fields.
      return new DaggerCloudApplicationComponent(this);
    }

    /**
     * Returns the same Builder so the call can be chained before build().
     */
    public Builder cloudApplicationModule(CloudApplicationModule cloudApplicationModule) {
      // A null argument fails right here with NullPointerException from
      // Preconditions.checkNotNull, instead of later in build().
      this.cloudApplicationModule = Preconditions.checkNotNull(cloudApplicationModule);
      return this;
    }
  }
}
