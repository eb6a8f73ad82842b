/*
 * Broadcasts the SYNC_FAVORITES_FINISHED action so receivers learn that favourite syncing is done.
 * There is nothing to cancel.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.Context;
import android.content.Intent;
import android.content.SyncStats;

public class FavoritesSyncCompletedStep implements PlanStep {

    private final Context context;

    public FavoritesSyncCompletedStep(Context context) {
        this.context = context;
    }

    @Override
    public void doStep(SyncStats syncResult) throws PlanException {
        // The intent carries only the action string, with no extras.
        Intent favoritesSyncFinished = new Intent("de.pelrenor.debitel.cloud.android.service.SYNC_FAVORITES_FINISHED");
        context.sendBroadcast(favoritesSyncFinished);
    }

    @Override
    public void cancelStep() {

    }

}
