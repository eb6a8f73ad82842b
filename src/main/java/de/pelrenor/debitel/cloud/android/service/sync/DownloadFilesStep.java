/*
 * Prepares queued downloads for the shared file-transfer step by deciding, for each file id,
 * whether its content must be fetched again. The decision compares the stored File row with its
 * FileTransfer row and writes the matching transfer record. The constructor fixes the transfer
 * type to DOWNLOAD and logs the cache directory that downloads go to. prepareTransfer opens its
 * own database helper from the given context and hands it back when it finishes.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.ContentProviderClient;
import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.FilesAndTransfers;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadFilesStep extends FileTransferStep {

	private final static Logger LOG = LoggerFactory.getLogger("service_download");

	public DownloadFilesStep(Context context,
							 AccountAccessor accessor,
							 ContentProviderClient provider,
							 MailApi mailApi,
							 EntityConverter<FileMetadata, File> entityConverter,
							 CloudPreferences preferences,
							 CloudDatabase database,
							 ErrorResolver errorResolver) {

		super(context, accessor, provider, FileTransfer.TransferType.DOWNLOAD, mailApi,
				entityConverter, preferences, database, errorResolver);
		LOG.info("all files will be downloaded to \"{}\"",
				Utils.nvl(context.getExternalCacheDir(), context.getCacheDir()));
	}

	/**
	 * Returns true only when a download is wanted. On most paths that means a new download record
	 * was written and any old local copy removed. A stale favourite (ETAG_NOT_EQUAL) also returns
	 * true, but skips both writes.
	 */
	@Override
	protected boolean prepareTransfer(long fileId, Context context) {
		// The helper taken here is released in the finally block, so its count stays balanced even
		// when a query throws.
		CloudDatabase dbHelper = OpenHelperManager.getHelper(context, CloudDatabase.class);
		try {
			Dao<File, Long> fileDao = dbHelper.aquireDao(File.class);
			Dao<FileTransfer, Long> transferDao = dbHelper.aquireDao(FileTransfer.class);

			File file = fileDao.queryForId(fileId);
			// The file row is gone, so no transfer record is touched.
			if (file == null) {
				return false;
			}

			FileTransfer transfer = transferDao.queryForId(fileId);
			switch (FilesAndTransfers.getTransferIndicator(file, transfer)) {
				// The local copy already matches, so the transfer is recorded as successful and
				// nothing is fetched.
				case UP_TO_DATE:
					FileTransfer successfulDownload = FilesAndTransfers.successfulDownload(file);
					transferDao.createOrUpdate(successfulDownload);
					return false;

				// Returns directly, leaving the current transfer record and local copy as they
				// are.
				case ETAG_NOT_EQUAL:
					return file.isFavorite;

				case LOCAL_FILE_NOT_EXISTS:
					// Only favourites are fetched again when the local copy is missing. Other
					// files just lose their transfer record.
					if (!file.isFavorite) {
						transferDao.deleteById(file.fileId);
						return false;
					}
					break;

				default:
					break;
			}
			// The new download record is written before the old local copy is removed.
			transferDao.createOrUpdate(FilesAndTransfers.createDownload(file));
			file.deleteLocalFileIfExists();

		} catch (SQLException ex) {
			LOG.error("could not prepare download for file {}", fileId, ex);
			return false;
		} finally {
			OpenHelperManager.releaseHelper();
		}
		return true;
	}
}
