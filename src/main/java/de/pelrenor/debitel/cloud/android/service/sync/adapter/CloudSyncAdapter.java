/*
 * Turns one sync request into a plan of steps and runs it on the sync thread, while keeping a
 * handle on the running plan so that a cancel from Android can stop it. onPerformSync reads the
 * spec and createPlan picks and wraps the steps. The plan is published in currentPlan under
 * planLock for as long as conduct() runs. The injected fields feed the step constructors, and
 * onInject hands the adapter to a ServiceComponent built on the application component.
 */
package de.pelrenor.debitel.cloud.android.service.sync.adapter;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.content.SyncStats;
import android.os.Bundle;

import de.elnonix.dagger2.app.DaggerSyncAdapter;
import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.DaggerServiceComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.ServiceComponent;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor.ConnectionType;
import de.pelrenor.debitel.cloud.android.service.sync.AppointmentSyncStep;
import de.pelrenor.debitel.cloud.android.service.sync.ConnectivityRequiringPlanStepWrapper;
import de.pelrenor.debitel.cloud.android.service.sync.ContentChangedStep;
import de.pelrenor.debitel.cloud.android.service.sync.DownloadFilesStep;
import de.pelrenor.debitel.cloud.android.service.sync.FavoriteStep;
import de.pelrenor.debitel.cloud.android.service.sync.FavoritesSyncCompletedStep;
import de.pelrenor.debitel.cloud.android.service.sync.FeaturesStep;
import de.pelrenor.debitel.cloud.android.service.sync.PlanStep;
import de.pelrenor.debitel.cloud.android.service.sync.QuotaStep;
import de.pelrenor.debitel.cloud.android.service.sync.SyncPlan;
import de.pelrenor.debitel.cloud.android.service.sync.SyncSpec;
import de.pelrenor.debitel.cloud.android.service.sync.UploadFilesStep;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs the sync Android asks for: the {@link SyncSpec} in the extras (see {@link SyncAdapters})
 * decides which steps go into the {@link SyncPlan}, in this order: features and quota, favourites,
 * uploads, downloads, appointments, and last the notice that content changed. Steps that talk to
 * the server run only while a network is up; transfers only on the connection type the user
 * allows them.
 */
public class CloudSyncAdapter extends DaggerSyncAdapter<ServiceComponent, CloudApplicationComponent> {

    private static final Logger LOG = LoggerFactory.getLogger("sync_adapter");

    @Inject AccountAccessor accountAccessor;
    @Inject DefaultPreferences defaultPreferences;
    @Inject ConnectivityMonitor connectivityMonitor;
    @Inject MailApi mailApi;
    @Inject CloudPreferences preferences;
    @Inject ErrorResolver errorResolver;
    @Inject CloudDatabase database;
    @Inject EntityConverter<FileMetadata, File> fileEntityConverter;

    /**
     * Guards currentPlan, which the sync thread writes and onSyncCanceled reads; Android delivers
     * a cancel on a thread other than the one running onPerformSync.
     */
    private final Object planLock = new Object();

    /**
     * Non-null only while conduct() runs; it is null before the first sync and after each one
     * ends, so a cancel that comes then stops nothing.
     */
    private SyncPlan currentPlan;

    public CloudSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        super.onPerformSync(account, extras, authority, provider, syncResult);

        // A null bundle, or extras without the SyncSpec key, fall back to every bit; only extras
        // holding the key are parsed.
        SyncSpec syncSpec = extras != null && extras.containsKey(SyncSpec.SYNC_SPEC) ? new SyncSpec(extras) : SyncSpec.syncAll();
        LOG.info("sync {} for {}", syncSpec.bitMask, account.name);

        // The plan is built before it is published, so a cancel that comes while the steps are
        // being created finds currentPlan still null.
        SyncPlan plan = createPlan(account, syncSpec, provider, syncResult.stats);
        synchronized (planLock) {
            currentPlan = plan;
        }
        try {
            plan.conduct();
        } finally {
            // Cleared in finally, so even when a step throws, the ended plan is no longer
            // reachable from onSyncCanceled and the stats are logged either way.
            synchronized (planLock) {
                currentPlan = null;
            }
            LOG.info("sync {} done: {}", syncSpec.bitMask, syncResult.stats);
        }
    }

    @Override
    public void onSyncCanceled() {
        synchronized (planLock) {
            // stopPlan is called while the lock is held, so the sync thread cannot clear
            // currentPlan between the null check and the call.
            if (currentPlan != null) {
                currentPlan.stopPlan();
            }
        }
        super.onSyncCanceled();
    }

    /**
     * Example: a spec with only SYNC_ACCOUNT and SYNC_UPLOAD set yields four steps: FeaturesStep
     * and QuotaStep wrapped for anyNetwork, UploadFilesStep wrapped for the preferred type, then
     * ContentChangedStep. A spec with no bits set still yields ContentChangedStep alone.
     */
    SyncPlan createPlan(Account account, SyncSpec syncSpec, ContentProviderClient provider, SyncStats stats) {
        Context context = getContext();
        // Talking to the server needs some network; transfers need the one the user allows.
        ConnectionType anyNetwork = ConnectionType.MOBILE;
        // Read once per plan, so a preference changed while a sync runs only takes effect on the
        // next plan.
        ConnectionType transferNetwork = defaultPreferences.getPreferredConnectionType(context);

        SyncPlan plan = new SyncPlan(stats);
        if (syncSpec.isSet(SyncAdapters.SYNC_ACCOUNT)) {
            plan.add(requiring(anyNetwork, new FeaturesStep(mailApi, preferences, defaultPreferences)));
            plan.add(requiring(anyNetwork, new QuotaStep(context, mailApi, preferences, errorResolver)));
        }
        if (syncSpec.isSet(SyncAdapters.SYNC_FAVORITES)) {
            plan.add(requiring(anyNetwork, new FavoriteStep(mailApi, database, preferences, fileEntityConverter)));
            // Added without a connectivity wrapper, so it is queued whatever the network state,
            // right after the favourites step.
            plan.add(new FavoritesSyncCompletedStep(context));
        }
        if (syncSpec.isSet(SyncAdapters.SYNC_UPLOAD)) {
            plan.add(requiring(transferNetwork, new UploadFilesStep(context, accountAccessor, provider, mailApi, fileEntityConverter, preferences, database, errorResolver)));
        }
        if (syncSpec.isSet(SyncAdapters.SYNC_DOWNLOAD)) {
            plan.add(requiring(transferNetwork, new DownloadFilesStep(context, accountAccessor, provider, mailApi, fileEntityConverter, preferences, database, errorResolver)));
        }
        if (syncSpec.isSet(SyncAdapters.SYNC_APPOINTMENTS)) {
            // Like FavoritesSyncCompletedStep and ContentChangedStep, this step gets no
            // connectivity wrapper.
            plan.add(new AppointmentSyncStep(account, context));
        }
        // Added for every spec, after all the other steps.
        plan.add(new ContentChangedStep(context));
        return plan;
    }

    /**
     * Every wrapped step shares the one injected monitor and gets the connection type passed in
     * here; the step itself is handed over unchanged.
     */
    private PlanStep requiring(ConnectionType connectionType, PlanStep step) {
        return new ConnectivityRequiringPlanStepWrapper(step, connectivityMonitor, connectionType);
    }

    @Override
    protected ServiceComponent setupComponent(CloudApplicationComponent appComponent) {
        // Building on the application component means the adapter's dependencies come from the
        // application's object graph.
        return DaggerServiceComponent.builder()
                .cloudApplicationComponent(appComponent)
                .build();
    }

    @Override
    protected void onInject(ServiceComponent component) {
        // Fills the @Inject fields above; createPlan dereferences them, so this has to happen
        // before any sync builds a plan.
        component.inject(this);
    }
}
