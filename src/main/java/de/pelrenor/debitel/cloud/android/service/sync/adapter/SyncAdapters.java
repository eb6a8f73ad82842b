package de.pelrenor.debitel.cloud.android.service.sync.adapter;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Pair;

import com.google.common.base.Optional;

import de.pelrenor.debitel.cloud.android.content.CloudContentProvider;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.service.connectivity.IConnectivityChangedListener;
import de.pelrenor.debitel.cloud.android.service.sync.SyncSpec;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks Android to run the sync adapter of the current account now. The extras carry a SyncSpec
 * whose bits name the work to do; the adapter plans its steps from them:
 * <ul>
 * <li>{@link #SYNC_ACCOUNT}: features and quota (FeaturesStep, QuotaStep)</li>
 * <li>{@link #SYNC_FAVORITES}: favourites (FavoriteStep, FavoritesSyncCompletedStep)</li>
 * <li>{@link #SYNC_UPLOAD}: pending uploads (UploadFilesStep)</li>
 * <li>{@link #SYNC_DOWNLOAD}: pending downloads (DownloadFilesStep)</li>
 * <li>{@link #SYNC_APPOINTMENTS}: reminders into the calendar (AppointmentSyncStep)</li>
 * </ul>
 * {@link SyncSpec#syncAll()} sets them all; no extras at all (a periodic or system sync) means all
 * as well.
 */
public final class SyncAdapters {

    private static final Logger LOG = LoggerFactory.getLogger("sync_adapters");

    public static final String AUTHORITY = CloudContentProvider.AUTHORITY;

    public static final int SYNC_ACCOUNT = 1;
    public static final int SYNC_FAVORITES = 2;
    public static final int SYNC_UPLOAD = 4;
    public static final int SYNC_DOWNLOAD = 8;
    public static final int SYNC_APPOINTMENTS = 16;

    private SyncAdapters() {
    }

    /**
     * Uploads what is waiting, after refreshing the quota the uploads are checked against.
     */
    public static boolean requestUploadSyncImmediately(Context context, AccountAccessor accountAccessor) {
        return requestSyncImmediately(accountAccessor, new SyncSpec(SYNC_ACCOUNT, SYNC_UPLOAD));
    }

    /**
     * Refreshes the favourites and downloads what they and the user asked for.
     */
    public static boolean requestDownloadSyncImmediately(Context context, AccountAccessor accountAccessor) {
        return requestSyncImmediately(accountAccessor, new SyncSpec(SYNC_FAVORITES, SYNC_DOWNLOAD));
    }

    public static boolean requestAppointmentSyncImmediately(Context context, AccountAccessor accountAccessor) {
        return requestSyncImmediately(accountAccessor, new SyncSpec(SYNC_APPOINTMENTS));
    }

    /**
     * @return false when there is no account to sync
     */
    public static boolean requestSyncImmediately(AccountAccessor accountAccessor, SyncSpec syncSpec) {
        Optional<Account> account = accountAccessor.getCurrentAccount();
        if (!account.isPresent()) {
            LOG.info("no account, no sync of {}", syncSpec.bitMask);
            return false;
        }
        Bundle extras = syncSpec.marshal();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(account.get(), AUTHORITY, extras);
        return true;
    }

    /**
     * A listener for ConnectivityMonitor that starts a sync of all work whenever a network comes
     * up, so that transfers held back while offline go on.
     */
    public static IConnectivityChangedListener createAutomaticSyncStartListener(final Context context, final AccountAccessor accountAccessor) {
        return new IConnectivityChangedListener() {
            @Override
            public void onNetworkActivated(Pair<ConnectivityMonitor.ConnectionType, NetworkInfo> activeNetwork) {
                requestSyncImmediately(accountAccessor, SyncSpec.syncAll());
            }

            @Override
            public void onNetworkDeactivated(Pair<ConnectivityMonitor.ConnectionType, NetworkInfo> disabledNetwork) {
                // running transfers fail on their own; nothing to start
            }
        };
    }
}
