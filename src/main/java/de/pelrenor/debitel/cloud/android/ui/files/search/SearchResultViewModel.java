/*
 * Fetches files matching one query from the mail API and marks them as the current search result
 * in the local File table. Rows from earlier searches are unflagged rather than deleted.
 */
package de.pelrenor.debitel.cloud.android.ui.files.search;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.MetaPackage;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.files.FileMetadataViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

public class SearchResultViewModel extends FileMetadataViewModel {

    private final String searchQuery;

    public SearchResultViewModel(String searchQuery, MailApi mailApi, ErrorResolver errorResolver, Scheduler observeScheduler,
                                 CloudDatabase database, CloudPreferences cloudPreferences,
                                 EntityConverter<FileMetadata, File> entityConverter, FileResources fileResources, BehaviorRelay<Boolean> internetAvailableRelay) {
        super(mailApi, errorResolver, observeScheduler, database, cloudPreferences, entityConverter, fileResources, internetAvailableRelay);
        this.searchQuery = searchQuery;
    }

    @Override
    protected Observable<MetaPackage<List<FileMetadata>>> fetchFileMetadataRemote(MailApi mailApi) {
        // The query fixed at construction is sent with the constant 50 on every fetch, so a
        // refresh repeats the same search.
        return mailApi.searchFiles(searchQuery, 50);
    }

    @Override
    protected List<File> updateDatabase(CloudDatabase database, List<File> fileListDataItems) throws Exception {
        Dao<File, ?> fileDao = database.aquireDao(File.class);

        // Clearing runs before the loop: rows from the previous search lose the flag, then the
        // loop marks each new result. Reversing the order would unflag the fresh results.
        UpdateBuilder<File, ?> updateFalseBuilder = fileDao.updateBuilder()
                .updateColumnValue("is_search_result", false);
        // The where clause added here stays on the builder and limits the update prepared below to
        // rows currently flagged.
        updateFalseBuilder.where().eq("is_search_result", true).prepare();

        fileDao.update(updateFalseBuilder.prepare());

        for (File fileEntity : fileListDataItems) {
            // Setting the flag before createOrUpdate stores it with the row, whether its id is new
            // or already present.
            fileEntity.isEnclosedInSearch = true;
            fileDao.createOrUpdate(fileEntity);
        }
        return fileListDataItems;
    }
}
