/*
 * Application entry point that builds the app-wide Dagger component, fills its own injected fields
 * from it, and then wires process-wide listeners. The connectivity monitor receives preference
 * changes and connectivity broadcasts, an automatic-sync listener is attached to it, the tracker
 * receives activity lifecycle callbacks, and logging gets the injected leaf. Other components
 * obtain the shared component through getComponent, which builds it on first call. onTerminate
 * detaches the same listener instances that onCreate attached.
 */
package de.pelrenor.debitel.cloud.android.app;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDexApplication;

import de.elnonix.dagger2.ComponentHolder;
import de.elnonix.twig.Leaf;
import de.elnonix.twig.Twig;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.DaggerCloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.CloudApplicationModule;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.service.connectivity.IConnectivityChangedListener;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.SyncAdapters;
import de.pelrenor.debitel.cloud.android.tracking.AdjustTracker;
import de.pelrenor.debitel.cloud.android.tracking.ConsentManager;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.DebugTool;
import de.pelrenor.debitel.cloud.android.utils.FilesAndTransfers;

import java.io.File;

import javax.inject.Inject;

public class CloudApplication extends MultiDexApplication implements ComponentHolder<CloudApplicationComponent> {

    private CloudApplicationComponent cloudApplicationComponent;

    @Inject
    ConnectivityMonitor connectivityMonitor;

    @Inject
    AdjustTracker adjustTracker;

    @Inject
    DefaultPreferences defaultPreferences;

    @Inject
    DebugTool debugTool;

    @Inject
    Leaf graylogLeaf;

    @Inject
    ConsentManager consentManager;

    IConnectivityChangedListener connectivityChangedListener;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before every use of an injected field below. Building the component also
        // injects this object, and until then every @Inject field is null, so any earlier line
        // would throw NullPointerException.
        getComponent(); // The Component injects itself if needed

        FilesAndTransfers.init(this);

        // Copies the injected cache directory into the static field so getCloudCacheDir works
        // without an instance; it can only run after injection.
        cloudCacheDir = cacheDir;

        defaultPreferences.registerOnSharedPreferenceChangeListener(connectivityMonitor);
        registerReceiver(connectivityMonitor, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The listener is kept in a field because onTerminate must unregister this very instance,
        // not a newly created one.
        connectivityChangedListener = SyncAdapters.createAutomaticSyncStartListener(this, accountAccessor);
        connectivityMonitor.registerConnectivityChangeListener(connectivityChangedListener, ConnectivityMonitor.ConnectionType.MOBILE, true);
        registerActivityLifecycleCallbacks(adjustTracker);

        debugTool.initialize(this);

        Twig.attach(graylogLeaf);
    }

    @Override
    public void onTerminate() {
        defaultPreferences.unregisterOnSharedPreferenceChangeListener(connectivityMonitor);
        connectivityMonitor.unregisterConnectivityChangeListener(connectivityChangedListener);
        unregisterReceiver(connectivityMonitor);

        unregisterActivityLifecycleCallbacks(adjustTracker);

        super.onTerminate();
    }

    @Override
    public CloudApplicationComponent getComponent() {
        // The component is built lazily, so a caller that reaches getComponent before onCreate
        // still gets a ready, injected component; later calls return the same instance.
        if(cloudApplicationComponent == null) {
            setupAndInjectComponents();
        }
        return cloudApplicationComponent;
    }

    private void setupAndInjectComponents() {
        cloudApplicationComponent = DaggerCloudApplicationComponent.builder()
                .cloudApplicationModule(new CloudApplicationModule(this))
                .build();
        // Injecting here means every path that creates the component also fills this object's
        // fields.
        cloudApplicationComponent.inject(this);
    }

    /**
     * Returns null until onCreate has run, because the static field is only assigned there.
     */
    public static File getCloudCacheDir() {
        return cloudCacheDir;
    }

    @Deprecated
    @Inject
    AccountAccessor accountAccessor;

    @Deprecated
    @Inject
    File cacheDir;

    @Deprecated
    private static File cloudCacheDir;
}
