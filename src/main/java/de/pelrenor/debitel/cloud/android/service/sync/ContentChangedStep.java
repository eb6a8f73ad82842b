/*
 * Tells content observers that file and file-transfer data may have changed, by notifying the
 * content URIs of both entity types. It keeps no state, so cancelStep has nothing to stop.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.Context;
import android.content.SyncStats;

import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContentChangedStep implements PlanStep {

    private static final Logger LOG = LoggerFactory.getLogger("step_notify");

    private final Context context;

    public ContentChangedStep(Context context) {
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doStep(SyncStats syncResult) throws PlanException {
        LOG.info("notifying that content changed");
        // A null observer excludes no listener from the notification, and false for syncToNetwork
        // keeps the notification from requesting a network sync.
        this.context.getContentResolver().notifyChange(ContentUris.contentUri(File.class), null, false);
        this.context.getContentResolver().notifyChange(ContentUris.contentUri(FileTransfer.class), null, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancelStep() {
    }
}
