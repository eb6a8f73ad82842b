/*
 * Supplies the application-wide object graph for the dependency injector: each @Provides method
 * builds one collaborator from the application Context and from other provided objects, and all
 * but the Glide disk cache factory are @Singleton, so each is built at most once per component.
 * Some provisions chain into one another. CloudDatabase, CloudPreferences and DefaultPreferences
 * feed the Resetter, which feeds the AccountAccessor, which feeds the PinLockManager. The
 * FileMetadata converter is wrapped by the public and private share converters, and the cache
 * directory is split into "api" and "images" subdirectories for the HTTP and image caches.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.Manifest;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;

import com.adjust.sdk.AdjustConfig;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.google.common.primitives.Ints;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.Provides;

import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.entities.Customer;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.entities.ShareOwner;
import de.elnonix.mailapi.net.UserAgent;
import de.elnonix.mailapi.properties.AndroidApplicationInfo;
import de.elnonix.mailapi.properties.ApplicationInfo;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.elnonix.mailapi.security.AndroidAccountAccessorProvider;
import de.elnonix.mailapi.security.CertificatePinProvider;
import de.elnonix.mailapi.security.EmptyCertificatePinProvider;
import de.elnonix.pinlock.PinLockManager;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.converters.FileMetadataConverter;
import de.pelrenor.debitel.cloud.android.content.converters.PendingShareConverter;
import de.pelrenor.debitel.cloud.android.content.converters.PrivateShareConverter;
import de.pelrenor.debitel.cloud.android.content.converters.PublicShareConverter;
import de.pelrenor.debitel.cloud.android.content.converters.ShareOwnerConverter;
import de.pelrenor.debitel.cloud.android.content.entities.FileOwner;
import de.pelrenor.debitel.cloud.android.pinlock.PinLockManagerImpl;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.AdjustSettingsProvider;
import de.pelrenor.debitel.cloud.android.tracking.AdjustTracker;
import de.pelrenor.debitel.cloud.android.tracking.AdjustTrackerImpl;
import de.pelrenor.debitel.cloud.android.tracking.FirebaseAnalyticsSettingsProvider;
import de.pelrenor.debitel.cloud.android.tracking.FirebaseAnalyticsTracker;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.ui.AndroidBaseResources;
import de.pelrenor.debitel.cloud.android.ui.BaseResources;
import de.pelrenor.debitel.cloud.android.ui.files.AndroidFileResources;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;
import de.pelrenor.debitel.cloud.android.ui.shares.AndroidShareResources;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.AccountHelper;
import de.pelrenor.debitel.cloud.android.utils.AppCenterHelper;
import de.pelrenor.debitel.cloud.android.utils.AppCenterHelperImpl;
import de.pelrenor.debitel.cloud.android.utils.CacheUtils;
import de.pelrenor.debitel.cloud.android.utils.CloudFileUtils;
import de.pelrenor.debitel.cloud.android.utils.CloudUserAgent;
import de.pelrenor.debitel.cloud.android.utils.DebugTool;
import de.pelrenor.debitel.cloud.android.utils.DebugToolImpl;
import de.pelrenor.debitel.cloud.android.utils.reset.AccountDataResetter;
import de.pelrenor.debitel.cloud.android.utils.reset.Resetter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CookieJar;

@dagger.Module
public class CloudApplicationModule {
    /**
     * The Context handed in by whoever builds the module; every provision that needs a Context
     * receives this one object through getApplicationContext, so it should be an application
     * Context that outlives activities.
     */
    private final Context applicationContext;

    public CloudApplicationModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Provides
    @Singleton
    public Context getApplicationContext() {
        return applicationContext;
    }

    @Provides
    @Singleton
    public LocalBroadcastManager provideLocalBroadcastManager(Context context) {
        // LocalBroadcastManager.getInstance keeps one instance per process, so scoping here only
        // avoids the repeated lookup.
        return LocalBroadcastManager.getInstance(context);
    }

    @Provides
    @Singleton
    public Tracker getTracker(Context context, FirebaseAnalyticsSettingsProvider settingsProvider) {
        return new FirebaseAnalyticsTracker(context, settingsProvider);
    }

    @Provides
    @Singleton
    public File getCacheDirectory(Context context) {
        // Every file-backed cache below (HTTP responses, images) resolves under this one
        // directory, so changing it moves all of them together.
        return CloudFileUtils.determineCacheDir(context);
    }

    @Provides
    @Singleton
    public PinLockManager getPinLockManager(Context context, AccountAccessor accountAccessor) {
        return new PinLockManagerImpl(context, accountAccessor);
    }

    @Provides
    @Singleton
    public AccountAccessor getAccountAccessor(Context context, Resetter resetter) {
        return new AccountHelper(context, resetter);
    }

    @Provides
    @Singleton
    public BehaviorRelay<Boolean> provideInternetAvailableRelay() {
        // Starts as true, so a subscriber that arrives before any connectivity update reads
        // "online" instead of waiting for a value; the singleton scope makes the relay passed to
        // ConnectivityMonitor the same instance any other injection point receives.
        return BehaviorRelay.createDefault(true);
    }

    @Provides
    @Singleton
    public ConnectivityMonitor getConnectivityMonitor(Context context, BehaviorRelay<Boolean> internetAvailableRelay) {
        // Receives the shared relay from provideInternetAvailableRelay rather than creating its
        // own, which ties the monitor and the relay's other holders to one stream.
        return new ConnectivityMonitor(context, internetAvailableRelay);
    }

    @Provides
    @Singleton
    public AdjustConfig createAdjustConfig(Context context) {
        // The app token and environment come from string resources, so switching between the
        // library's sandbox and production environments is a resource change, not a code change.
        return new AdjustConfig(context,
                context.getString(R.string.adjust_token),
                context.getString(R.string.adjust_io_environment));
    }

    @Provides
    @Singleton
    public AdjustTracker createAdjustTracker(AdjustConfig adjustConfig, AdjustSettingsProvider settingsProvider) {
        return new AdjustTrackerImpl(adjustConfig, settingsProvider);
    }

    @Provides
    @Singleton
    public String provideReadExternalStoragePermission() {
        // READ_EXTERNAL_STORAGE exists only from API 16 (JELLY_BEAN) on, so older devices are
        // asked for WRITE_EXTERNAL_STORAGE instead. For example, SDK_INT 15 yields the write
        // permission and 16 or higher yields the read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    @Provides
    @Singleton
    public DebugTool getDebugTool() {
        return new DebugToolImpl();
    }

    @Provides
    @Singleton
    public Cache provideCache(File cacheDirectory) {
        // HTTP responses go into an "api" subfolder while images use "images", so the two caches
        // never share files.
        File cacheLocation = new File(cacheDirectory, "api");
        // The size is computed from the parent cache directory, the same call the image cache
        // makes, so each cache gets its own budget of that size rather than a share of it.
        long cacheSize = CacheUtils.getSuitableCacheSize(cacheDirectory);
        return new Cache(cacheLocation, cacheSize);
    }

    @Provides
    @Singleton
    public CertificatePinProvider provideCertificatePinProvider() {
        return new EmptyCertificatePinProvider();
    }

    @Provides
    @Singleton
    public CookieJar provideCookieJar() {
        // OkHttp's NO_COOKIES jar stores nothing and returns nothing, so HTTP clients using this
        // jar send no cookies and keep none from responses.
        return CookieJar.NO_COOKIES;
    }

    @Provides
    @Singleton
    public AccountManager provideAccountManager(Context context) {
        return AccountManager.get(context);
    }

    @Provides
    @Singleton
    public DefaultPreferences provideDefaultPreferences(Context context) {
        return DefaultPreferences.getInstance(context);
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Context context) {
        // MODE_PRIVATE limits the "cloud.pref" file to this app; this same SharedPreferences
        // object is what provideAccountAccessorProvider passes on.
        return context.getSharedPreferences("cloud.pref", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public CloudPreferences provideCloudPreferences(Context context) {
        return CloudPreferences.getInstance(context);
    }

    @Provides
    @Singleton
    public EntityConverter<FileMetadata, de.pelrenor.debitel.cloud.android.content.entities.File> provideFileMetadataConverter(Context context, CloudDatabase database) {
        // This converter is the base the public and private share converters wrap, so a change to
        // how FileMetadata becomes a local File entity affects all three conversions.
        return new FileMetadataConverter(context, database);
    }

    @Provides
    @Singleton
    public EntityConverter<Pair<FileMetadata, PublicShare>, de.pelrenor.debitel.cloud.android.content.entities.File> providePublicShareConverter(EntityConverter<FileMetadata, de.pelrenor.debitel.cloud.android.content.entities.File> converter) {
        // Receives the singleton FileMetadata converter, so share conversion reuses the same
        // instance rather than building a second one.
        return new PublicShareConverter(converter);
    }

    @Provides
    @Singleton
    public EntityConverter<Pair<FileMetadata, List<PrivateShare>>, de.pelrenor.debitel.cloud.android.content.entities.File> providePrivateShareConverter(EntityConverter<FileMetadata, de.pelrenor.debitel.cloud.android.content.entities.File> converter) {
        return new PrivateShareConverter(converter);
    }

    @Provides
    @Singleton
    public EntityConverter<Pair<PrivateShare, ShareOwner>, de.pelrenor.debitel.cloud.android.content.entities.File> providePendingShareConverter(Context context) {
        // Unlike the other share converters, this one takes only a Context and does not wrap the
        // FileMetadata converter.
        return new PendingShareConverter(context);
    }

    @Provides
    @Singleton
    public EntityConverter<Pair<ShareOwner, Customer>, FileOwner> provideShareOwnerConverter() {
        return new ShareOwnerConverter();
    }

    @Provides
    @Singleton
    public AccountAccessorProvider provideAccountAccessorProvider(Context context, AccountManager accountManager, SharedPreferences sharedPreferences, OAuthService oAuthService) {
        // The account type is read from resources and must match the type under which accounts are
        // stored in AccountManager, or the accessor will not find them.
        String accountType = context.getString(R.string.account_type);
        return new AndroidAccountAccessorProvider(accountManager,
                accountType,
                sharedPreferences,
                oAuthService);
    }

    @Provides
    @Singleton
    public Scheduler provideObserveScheduler() {
        // Main-thread scheduler from RxAndroid, meant for delivering results to UI code.
        return AndroidSchedulers.mainThread();
    }

    @Provides
    @Singleton
    public Scheduler provideIoScheduler() {
        // RxJava's io() scheduler uses a growing thread pool suited to blocking network and disk
        // work.
        return Schedulers.io();
    }

    @Provides
    @Singleton
    public CloudDatabase provideDatabase(Context context) {
        // ORMLite's OpenHelperManager hands out one shared helper and counts each getHelper call,
        // so the singleton scope keeps this to a single acquisition for the component.
        return OpenHelperManager.getHelper(context, CloudDatabase.class);
    }

    /**
     * Not scoped, so each injection gets a new factory object, though every one points at the same
     * "images" folder and size.
     */
    @Provides
    public DiskCache.Factory provideDiskCacheFactory(File cacheDirectory) {
        File cacheLocation = new File(cacheDirectory, "images");
        long cacheSize = CacheUtils.getSuitableCacheSize(cacheDirectory);
        // Glide's factory takes an int size, so the long is clamped rather than wrapped. For
        // example, 3,000,000,000 bytes becomes 2,147,483,647 instead of turning negative.
        return new DiskLruCacheFactory(cacheLocation.getAbsolutePath(), Ints.saturatedCast(cacheSize));
    }

    @Provides
    @Singleton
    FileResources provideFileResources(Context context) {
        return new AndroidFileResources(context);
    }

    @Provides
    @Singleton
    ShareResources provideShareResources(Context context) {
        return new AndroidShareResources(context);
    }

    @Provides
    @Singleton
    BaseResources provideBaseResources(Context context) {
        return new AndroidBaseResources(context);
    }

    @Provides
    @Singleton
    public UserAgent provideUserAgent() {
        return new CloudUserAgent();
    }

    @Provides
    @Singleton
    public Resetter provideResetter(Context context, CloudDatabase database, CloudPreferences preferences, DefaultPreferences defaultPreferences) {
        // Receives the singleton database and both preference stores, which are the same instances
        // the rest of the graph uses, so whatever it clears is seen everywhere.
        return new AccountDataResetter(context, database, preferences, defaultPreferences);
    }

    @Provides
    @Singleton
    public ApplicationInfo provideApplicationInfo(Context context) {
        return new AndroidApplicationInfo(context);
    }

    @Provides
    @Singleton
    public AppCenterHelper getAppCenterHelper() {
        return new AppCenterHelperImpl();
    }

}
