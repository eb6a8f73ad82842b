/*
 * Refreshes the server metadata of every file marked as favourite in the local database. doStep
 * collects the favourite ids, fetches them in one request, and stores the quota from the response
 * metadata on the way. It then writes the converted rows back in a single transaction. A file is
 * updated only if its critical area can be entered, and the number of updated rows is added to the
 * sync stats. cancelStep disposes the one observer the step owns.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.SyncStats;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileIds;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.MetaPackage;
import de.elnonix.mailapi.entities.Quota;
import de.pelrenor.debitel.cloud.android.concurrent.CriticalArea;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.service.sync.observers.DataObserver;
import de.pelrenor.debitel.cloud.android.utils.Arrays;

import java.sql.SQLException;
import java.util.List;

public class FavoriteStep implements PlanStep {

    private final CloudDatabase database;
    private final MailApi mailApi;
    private final DataObserver<List<FileMetadata>> favoriteFilesObserver;
    private final CloudPreferences preferences;
    private final EntityConverter<FileMetadata, File> entityConverter;

    public FavoriteStep(MailApi mailApi,
                        CloudDatabase database,
                        CloudPreferences preferences,
                        EntityConverter<FileMetadata, File> entityConverter) {
        this.mailApi = mailApi;
        this.database = database;
        this.preferences = preferences;
        this.entityConverter = entityConverter;
        favoriteFilesObserver = new DataObserver<>();
    }

    @Override
    public void doStep(SyncStats syncResult) throws PlanException {

        try {
            Dao<File, Long> fileDao = database.aquireDao(File.class);
            // Selects favourites by the is_favorite column.
            List<File> fileList = fileDao.queryForEq("is_favorite", true);
            List<Long> favoriteIds = Lists.transform(fileList, file -> file.fileId);
            // With no favourites, no request is made.
            if (Arrays.isNotEmpty(favoriteIds)) {
                mailApi.getMultipleFiles(new FileIds(favoriteIds))
                        .map(this::extractDataAndUpdateQuota)
                        .blockingSubscribe(favoriteFilesObserver);
                Optional<List<FileMetadata>> optionalFiles = favoriteFilesObserver.getOrThrow();
                if (optionalFiles.isPresent()) {
                    updateFiles(syncResult, optionalFiles.get(), fileDao);
                }
            }
        } catch (SQLException ex) {
            syncResult.numIoExceptions += 1;
            throw new PlanException(ex, false, false);
        } catch (Exception ex) {
            syncResult.numIoExceptions += 1;
            throw new PlanException(ex, true, true);
        }
    }

    @Override
    public void cancelStep() {
        if (!favoriteFilesObserver.isDisposed()) {
            favoriteFilesObserver.dispose();
        }
    }

    /**
     * When the response carries metadata, copies used and total bytes into a stored Quota in
     * preferences. Either way, it returns the payload unchanged.
     */
    private <T> T extractDataAndUpdateQuota(MetaPackage<T> mp) {
        if (mp.metadata.isPresent()) {
            Quota quota = mp.metadata.get().filesQuota;
            de.pelrenor.debitel.cloud.android.content.entities.Quota storedQuota = new de.pelrenor.debitel.cloud.android.content.entities.Quota();
            storedQuota.used = quota.bytesUsed;
            storedQuota.deposit = quota.bytesTotal;
            preferences.setQuota(storedQuota);
        }
        return mp.data;
    }

    private void updateFiles(SyncStats syncResult, List<FileMetadata> data, Dao<File, Long> fileDao)
            throws SQLException {

        TransactionManager.callInTransaction(database.getConnectionSource(),
                () -> {
                    // Each server entry is converted to a File entity first. update then writes it
                    // by id, so a file missing locally adds 0 to numUpdates.
                    for (File file : Lists.transform(data, entityConverter::convert)) {
                        // Files for which CriticalArea.enter returns false are skipped in this
                        // pass. Entered areas are always left in the finally block.
                        if (CriticalArea.enter(file.fileId, true)) {
                            try {
                                syncResult.numUpdates += fileDao.update(file);
                            } finally {
                                CriticalArea.leave(file.fileId);
                            }
                        }
                    }
                    return null;
                });
    }

}
