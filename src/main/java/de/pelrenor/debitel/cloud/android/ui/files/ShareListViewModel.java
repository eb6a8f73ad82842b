/*
 * Fills in FileListViewModel's database hook for share lists. It acquires the File and Share DAOs
 * and hands them, together with the fetched list, to a subclass-defined update. Because
 * FileListViewModel calls the hook inside a transaction, both DAOs' writes share it. Subclasses
 * still supply the remote fetch.
 */
package de.pelrenor.debitel.cloud.android.ui.files;

import com.j256.ormlite.dao.Dao;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Share;

import io.reactivex.Scheduler;

import java.util.List;

public abstract class ShareListViewModel extends FileListViewModel {

    public ShareListViewModel(MailApi mailApi,
                              ErrorResolver errorResolver,
                              Scheduler observeScheduler,
                              CloudDatabase database,
                              CloudPreferences preferences,
                              EntityConverter<FileMetadata, File> entityConverter,
                              FileResources fileResources,
                              BehaviorRelay<Boolean> internetAvailableRelay) {
        super(mailApi,
                errorResolver,
                observeScheduler,
                database,
                preferences,
                entityConverter,
                fileResources,
                internetAvailableRelay);
    }

    @Override
    protected List<File> updateDatabase(CloudDatabase database, List<File> list) throws Exception {
        // The DAOs are acquired on every update call rather than held in fields.
        Dao<File, Long> fileDao = database.aquireDao(File.class);
        Dao<Share, Long> shareDao = database.aquireDao(Share.class);
        return updateDatabase(fileDao, shareDao, list);
    }

    /**
     * Receives both DAOs and the fetched list; the list it returns becomes what the fetch success
     * callback receives.
     */
    protected abstract List<File> updateDatabase(Dao<File, Long> fileDao, Dao<Share, Long> shareDao, List<File> list) throws Exception;
}
