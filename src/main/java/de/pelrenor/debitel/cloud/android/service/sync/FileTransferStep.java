/*
 * Runs every pending file transfer of one transfer type as a series of per-file sub-steps, all on
 * the calling thread. doStep queries the provider for transfer rows of that type and asks the
 * subclass, through prepareTransfer, whether each file should be transferred now. For each file
 * that passes, it builds a sub-step with createTransfer and runs it. cancelStep may be called from
 * another thread: it clears the volatile proceed flag and cancels whichever sub-step was last
 * published in currentStepRef. A quota failure ends the loop without failing the step, while a
 * provider RemoteException becomes a PlanException that stops the plan.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncStats;
import android.database.Cursor;
import android.os.RemoteException;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.content.entities.Quota;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class FileTransferStep implements PlanStep {

	protected final static Logger LOG = LoggerFactory.getLogger("step_transfer");

	protected final CloudDatabase database;

	protected final AccountAccessor accountAccessor;

	protected final MailApi mailApi;

	protected final EntityConverter<FileMetadata, File> entityConverter;

	protected final Context context;

	protected final CloudPreferences preferences;

	protected final ErrorResolver errorResolver;

	protected final FileTransfer.TransferType transferType;

	protected final ContentProviderClient providerClient;

	/**
	 * Holds the running sub-step so that cancelStep, on another thread, can reach it; cancelStep
	 * swaps it to null.
	 */
	private final AtomicReference<PlanStep> currentStepRef = new AtomicReference<PlanStep>(null);

    /**
     * Volatile so that a cancel from another thread is seen by the loop; the shown code only ever
     * sets it to false.
     */
    private volatile boolean proceed = true;

	public FileTransferStep(Context context, AccountAccessor accountAccessor, ContentProviderClient contentProviderClient, FileTransfer.TransferType transferType,
                            MailApi mailApi, EntityConverter<FileMetadata, File> entityConverter, CloudPreferences preferences, CloudDatabase database, ErrorResolver errorResolver) {
		this.context = context;

		this.accountAccessor = accountAccessor;
		this.providerClient = contentProviderClient;
		this.transferType = transferType;
		this.mailApi = mailApi;
		this.entityConverter = entityConverter;
		this.preferences = preferences;
		this.database = database;
		this.errorResolver = errorResolver;
	}

	/**
	 * Returns true to transfer the file with this id now and false to skip it; a
	 * QuotaExceededException ends the loop for every remaining row of this type.
	 */
	protected abstract boolean prepareTransfer(long fileId, Context context) throws Quota.QuotaExceededException;

	@Override
	public final void doStep(SyncStats stats) throws PlanException {

		try {
			LOG.info("open cursor");
			// Only the _id column is projected, and the enum name is bound as the argument, so
			// only rows whose transfer_type equals e.g. "UPLOAD" come back; each row's _id is then
			// used as the file id.
			final Cursor cursor = providerClient.query(
					ContentUris.contentUri(FileTransfer.class),
					new String[]{"_id"},
					"transfer_type= ?",
					new String[]{transferType.name()},
					null);

			try {
				LOG.info("having {} owing {}", cursor.getCount(), transferType.getDisplayName());

				if (cursor.getCount() > 0) { // there are transfers of this type

					try {
						// proceed is checked before each row, again after prepareTransfer, and
						// again after the sub-step is published, so a late cancel skips the
						// transfer instead of starting it.
						while (proceed && cursor.moveToNext()) {
							final long fileId = cursor.getLong(cursor.getColumnIndex("_id"));
							if (prepareTransfer(fileId, context) && proceed) {
								final PlanStep planStep = createTransfer(fileId);
								// Published before the final proceed check, so a cancel that lands
								// at any point is either seen by that check or reaches this step
								// through the reference.
								this.currentStepRef.set(planStep);
								if (!proceed) {
									break;
								}
								planStep.doStep(stats);
								// Counted only when the sub-step returns normally; a PlanException
								// from it leaves the loop and doStep, after the finally block
								// closes the cursor.
								stats.numInserts++;
							} else {
								LOG.info("file {} does not need a transfer", fileId);
							}
						}
					} catch (Quota.QuotaExceededException e) {
						LOG.error(e.getClass().getSimpleName(), e);
					}
				}
			} finally {
				cursor.close();
				LOG.info("closed cursor");
			}
		} catch (RemoteException e) {
			// A failed provider query counts as an IO exception, and both false flags make
			// SyncPlan stop the whole plan.
			++stats.numIoExceptions;
			throw new PlanException(e, false, false);
		}
	}

	@Override
	public final void cancelStep() {
	    // Set before the sub-step is cancelled, so the loop starts no further transfer once the
	    // current one returns.
	    proceed = false;
		// getAndSet(null) hands each published step to at most one cancel, even if cancelStep runs
		// twice.
		final PlanStep previousStep = currentStepRef.getAndSet(null);
		if (previousStep != null) {
			previousStep.cancelStep();
		}
	}

	private PlanStep createTransfer(long fileId) {

		// Any type other than UPLOAD yields a single download step; an upload is wrapped between a
		// QuotaStep and a ContentChangedStep.
		switch (transferType) {
			case UPLOAD:
				return new CombinedStep(
						new QuotaStep(context, mailApi, preferences, errorResolver),
						new UploadOneFileStep(context, mailApi, this.database, errorResolver, fileId, this.entityConverter),
						new ContentChangedStep(context));
			default:
				return new DownloadOneFileStep(context, mailApi, this.database, errorResolver, fileId);
		}
	}
}
