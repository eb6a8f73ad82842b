/*
 * Upload form of FileTransferStep: prepareTransfer admits a file only if its recorded size fits in
 * the free space of the quota stored in preferences; otherwise it throws and ends the run.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.ContentProviderClient;
import android.content.Context;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.content.entities.Quota;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import java.sql.SQLException;

public class UploadFilesStep extends FileTransferStep {

	public UploadFilesStep(Context context, AccountAccessor accountAccessor, ContentProviderClient contentProviderClient, MailApi mailApi, EntityConverter<FileMetadata, File> entityConverter, CloudPreferences preferences, CloudDatabase database, ErrorResolver errorResolver) {
		super(context, accountAccessor, contentProviderClient, FileTransfer.TransferType.UPLOAD, mailApi, entityConverter, preferences, database, errorResolver);
	}

	@Override
	protected boolean prepareTransfer(long fileId, Context context) throws Quota.QuotaExceededException {
		// Reads the stored quota from preferences instead of asking the server.
		final Quota quota = CloudPreferences.getInstance(context).getQuota();

		try {
			final File file = database.aquireDao(File.class).queryForId(fileId);
			// A missing file row and a database error both just skip this id.
			if (file == null) {
				return false;
			}
			else if (file.size <= quota.getFree()) {
				return true;
			}
			else {
				// Throwing ends FileTransferStep.doStep's loop for all remaining uploads.
				throw new Quota.QuotaExceededException(quota, file.size);
			}
		} catch (SQLException e) {
			return false;
		}
	}
}
