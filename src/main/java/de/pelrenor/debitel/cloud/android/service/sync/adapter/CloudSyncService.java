/*
 * Keeps a single static adapter that the first onCreate builds, and returns that adapter's binder
 * to every bind.
 */
package de.pelrenor.debitel.cloud.android.service.sync.adapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service Android binds to run {@link CloudSyncAdapter}. One adapter serves the whole process.
 */
public class CloudSyncService extends Service {

    private static final Object LOCK = new Object();

    private static CloudSyncAdapter sSyncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // The lock keeps two service instances created at once from each building an adapter; the
        // application context keeps the static adapter from holding on to a service.
        synchronized (LOCK) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new CloudSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Relies on onCreate having run first, which Android ensures before it calls onBind.
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
