/*
 * Imports a batch of picked files into the local cloud database and queues each one for upload.
 * postProcessImportedFiles writes every imported file and its upload transfer inside one database
 * transaction, keeps the first file that was stored, then tells observers of the file table about
 * the change and asks for an immediate upload sync. The caller gets back the import result
 * together with that first stored file, or null if nothing was stored or the transaction failed.
 */
package de.pelrenor.debitel.cloud.android.fileimport;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import de.elnonix.content.importer.ImportResult;
import de.elnonix.io.ImportedFile;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.SyncAdapters;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.FileContext;
import de.pelrenor.debitel.cloud.android.utils.FilesAndTransfers;
import de.pelrenor.debitel.cloud.android.utils.ImageUtils;
import de.pelrenor.debitel.cloud.android.utils.MimeType;

import java.io.File;
import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadingFileImporter extends CloudFileImporter<CloudImportResult> {

    private static final Logger LOG = LoggerFactory.getLogger("importer");
    private final AccountAccessor accountAccessor;
    private final FileContext fileContext;

    public UploadingFileImporter(Context context, AccountAccessor accountAccessor, File destinationDirectory, FileContext fileContext) {
        super(context, destinationDirectory);
        this.accountAccessor = accountAccessor;
        this.fileContext = fileContext;
    }

    @Override
    protected CloudImportResult postProcessImportedFiles(ImportResult importResult) {

        // The helper obtained here must be handed back with releaseHelper, so the release sits in
        // the finally block and runs on success and on failure.
        CloudDatabase cloudDatabase = OpenHelperManager.getHelper(context, CloudDatabase.class);

        de.pelrenor.debitel.cloud.android.content.entities.File createdFile;
        try {
            // All inserts share one transaction, so an SQLException rolls back every file and
            // transfer in the batch instead of leaving some of them half written.
            createdFile = TransactionManager.callInTransaction(cloudDatabase.getConnectionSource(), () -> {
                Dao fileDao = cloudDatabase.aquireDao(de.pelrenor.debitel.cloud.android.content.entities.File.class);
                Dao transferDao = cloudDatabase.aquireDao(FileTransfer.class);

                de.pelrenor.debitel.cloud.android.content.entities.File firstImportedFile = null;
                boolean first = true;

                LOG.info("imported files {} {} {}", importResult.filesTooLargeForDevice, importResult.filesNotImported, importResult.filesTooLargeForImport);

                for (ImportedFile importedFile : importResult.importedFiles) {

                    LOG.info("{} -> {}", importedFile.getPath(), importedFile.exists());

                    de.pelrenor.debitel.cloud.android.content.entities.File file =
                            new de.pelrenor.debitel.cloud.android.content.entities.File(context, importedFile, importedFile.getMimeType(), fileContext);

                    // Only JPEG images get their date from the image's own creation data; every
                    // other type keeps the date the entity constructor set.
                    if (StringUtils.equals(importedFile.getMimeType(), MimeType.IMAGE_JPEG.toString())) {
                        file.date = ImageUtils.getCreateDate(importedFile);
                    }
                    // A transfer is queued only when the insert reports at least one created row.
                    // The first such file becomes the result, so with three imports where the
                    // first insert creates nothing, the second file is returned.
                    if (fileDao.create(file) > 0) {
                        if (first) {
                            firstImportedFile = file;
                            first = false;
                        }
                        transferDao.createOrUpdate(FilesAndTransfers.createUpload(file));
                    }
                }
                return firstImportedFile;
            });
        } catch (SQLException e) {
            // After a failed transaction the method still notifies observers and requests a sync,
            // and it returns a result whose created file is null.
            LOG.error(e.getClass().getSimpleName(), e);
            createdFile = null;
        } finally {
            OpenHelperManager.releaseHelper();
        }

        // Observers of the file content URI are notified so that lists of files reload and show
        // the new rows.
        context.getContentResolver().notifyChange(ContentUris.contentUri(de.pelrenor.debitel.cloud.android.content.entities.File.class), null);
        SyncAdapters.requestUploadSyncImmediately(context, accountAccessor);

        return new CloudImportResult(importResult, createdFile);
    }
}
