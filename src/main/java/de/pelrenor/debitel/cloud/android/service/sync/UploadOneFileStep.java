/*
 * Uploads one local file, then replaces its database records with the server's metadata. The
 * upload starts with an initialize request. If the server reports the content as already uploaded,
 * its metadata is used directly; otherwise the body is streamed while a progress observer updates
 * the transfer row. The result is collected by blocking on an observer that adds itself to the
 * shared disposables, so disposing that set can end the wait early. On success, one transaction
 * rewrites the file and transfer rows, possibly under a new id, and moves the local copy to the
 * new record's path, rewriting images first.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.Context;
import android.content.SyncStats;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.common.base.Optional;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.InitializeUploadReport;
import de.elnonix.mailapi.entities.UploadBody;
import de.elnonix.mailapi.entities.UploadMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.service.sync.observers.DataObserver;
import de.pelrenor.debitel.cloud.android.service.sync.observers.FileTransferProgressObserver;
import de.pelrenor.debitel.cloud.android.utils.FilesAndTransfers;
import de.pelrenor.debitel.cloud.android.utils.ImageUtils;
import de.pelrenor.debitel.cloud.android.utils.MimeType;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadOneFileStep extends FileTransferOneStep {

	private static final Logger LOG = LoggerFactory.getLogger("upload_one_2.0");

	private final MailApi mailApi;

	private final EntityConverter<FileMetadata, File> entityConverter;

	public UploadOneFileStep(Context context, MailApi mailApi, CloudDatabase database, ErrorResolver errorResolver, long fileId, EntityConverter<FileMetadata, File> entityConverter) {
		super(fileId, context, database, context.getContentResolver(), errorResolver);
		this.mailApi = mailApi;
		this.entityConverter = entityConverter;
	}

	@Override
	protected void doStep(SyncStats stats, final File file, final FileTransfer transfer) throws Exception {

		final Dao<File, Long> fileDao = database.aquireDao(File.class);
		final Dao<FileTransfer, Long> transferDao = database.aquireDao(FileTransfer.class);

		// Taken from the record before the upload; both the init request and the body read this
		// path.
		final java.io.File localFile = file.getLocalPathAsFile();

		final DataObserver<FileMetadata> dataObserver = new UploadObserver(this.disposables);

		final FileTransferProgressObserver fileTransferProgressObserver = new FileTransferProgressObserver(disposables, database,
				transfer, contentResolver);


		mailApi.initializeFileUpload(UploadMetadata.create(file.parentFileId, localFile, file.mimeType))
				.switchMap((InitializeUploadReport report) -> {

					// When the content is already on the server, no body is sent and no progress
					// events arrive.
					if (report.isAlreadyUploaded) {
						return Observable.just(report.fileMetadata);

					} else {
						final UploadBody uploadBody = new UploadBody(localFile, file.mimeType);
						// Progress is observed on an IO thread, apart from the blocking upload
						// call, and feeds the transfer row.
						uploadBody.getProgressObservable()
								.subscribeOn(Schedulers.io())
								.subscribe(fileTransferProgressObserver);

						return mailApi.uploadFile(report.fileMetadata.id, uploadBody)
								.map(mp -> mp.data);

					}
				})
				.blockingSubscribe(dataObserver);


		final Optional<FileMetadata> data = dataObserver.getOrThrow();

		// When no metadata arrived, neither the database nor the local file is touched.
		if (!data.isPresent()) {
			LOG.info("Data not yet ready. Request was probably cancelled.");
			return;
		}

		// Store the new file meta information and mark the transfer as done
		final Callable<Boolean> transactionUpdate = () -> {
				final File newFile = entityConverter.convert(data.get());

				// The id may have changed to a server provided one once the upload is finished.
				if (newFile.fileId != file.fileId) {
					// Example: local id 17 comes back as 42. If 42 already exists, rows 17 are
					// deleted and row 42 is overwritten below; otherwise rows 17 are renumbered to
					// 42 and then updated.
					if (fileDao.idExists(newFile.fileId)) { // a file with the new id already exists:
						// delete old, update new
						fileDao.delete(file);
						transferDao.delete(transfer);
					} else {
						fileDao.updateId(file, newFile.fileId); // file will have the newFile.fileId now
						transferDao.updateId(transfer, newFile.fileId);
					}
				}
				// Runs before the row updates, so an IOException from the file move rolls back the
				// transaction and both rows stay unchanged.
				afterUploadFileOperations(file, newFile);

				final int updatedFile = fileDao.update(newFile);
				// The transfer row is replaced with the state that
				// FilesAndTransfers.successfulDownload builds from newFile.
				final int updatedTransfer = transferDao.update(FilesAndTransfers.successfulDownload(newFile));
				// True only if both updates hit a row; a false result still commits and is only
				// logged.
				return updatedFile > 0 && updatedTransfer > 0;
		};

		final Boolean transactionStatus = TransactionManager.callInTransaction(database.getConnectionSource(), transactionUpdate);
		if (transactionStatus) {
			LOG.info("Created file {} successfully!", fileId);
		} else {
			LOG.info("Transaction for file {} was not successful.", fileId);
		}
	}

	/**
	 * Moves the pre-upload local copy to the path of the uploaded record; if no local copy exists,
	 * nothing happens.
	 */
	private void afterUploadFileOperations(File file, File uploadedFile) throws IOException {

		final java.io.File localFile = file.getLocalPathAsFile();
		final java.io.File uploadedLocalFile = uploadedFile.getLocalPathAsFile();

		if (!localFile.exists()) {
			return;
		}

		// The uploaded record's mime type, not the local one, decides whether the image step runs.
		final MimeType mimeType = MimeType.from(uploadedFile.mimeType);

		if (mimeType.matches(MimeType.IMAGE_ALL)) {
			LOG.info("Image conversion in progress.");

			final Point deviceDisplayDim = ImageUtils.getDeviceDisplayDim(this.context);
			// Both bounds use the display's longer side, so a 1080x1920 display gives a 1920x1920
			// target in either orientation.
			final int maxDim = Math.max(deviceDisplayDim.x, deviceDisplayDim.y);

			// RGB_565 keeps no alpha channel and uses two bytes per pixel.
			ImageUtils.saveBitmapToFile(file, ImageUtils.getBitmapWithRightDimAndOrientation(
					FileUtils.readFileToByteArray(localFile),
					new Point(maxDim, maxDim), Bitmap.Config.RGB_565));
		}

		// renameTo can fail, e.g. across file systems; moveFile then copies and deletes instead,
		// and throws an IOException if that fails too.
		if (!localFile.renameTo(uploadedLocalFile)) {
			FileUtils.moveFile(localFile, uploadedLocalFile);
		}
	}



	/**
	 * Adds itself to the step's disposable set when subscribed, so disposing that set ends the
	 * blocking upload wait.
	 */
	private static class UploadObserver extends DataObserver<FileMetadata> {

		private final CompositeDisposable compositeDisposable;

		public UploadObserver(CompositeDisposable compositeDisposable) {
			this.compositeDisposable = compositeDisposable;
		}

		@Override
		protected void onStart() {
			compositeDisposable.add(this);
		}
	}
}
