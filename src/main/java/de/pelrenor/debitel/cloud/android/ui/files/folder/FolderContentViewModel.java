/*
 * Fills in the shared file-list view model for one cloud folder, keying the remote listing, the
 * local cache sync and folder creation on the folderId given at construction.
 * fetchFileMetadataRemote asks the server for that folder's entries. updateDatabase makes the
 * cached children of the folder match a given entity list. createFolderRemote creates a new folder
 * inside it.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.CreateFolder;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.FileQueryParameters;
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

/**
 * ViewModel for loading files and folders located in a folder of the cloud.
 */
public class FolderContentViewModel extends FileMetadataViewModel {
    /**
     * The only state this class adds; all three overrides read it, so one instance always works on
     * a single folder.
     */
    private final long folderId;

    public FolderContentViewModel(
            long folderId,
            MailApi mailApi,
            ErrorResolver errorResolver,
            Scheduler observeScheduler,
            CloudDatabase cloudDatabase,
            CloudPreferences cloudPreferences,
            EntityConverter<FileMetadata, File> entityConverter,
            FileResources fileResources,
            BehaviorRelay<Boolean> internetAvailableRelay
    ) {
        super(mailApi, errorResolver, observeScheduler, cloudDatabase, cloudPreferences, entityConverter, fileResources, internetAvailableRelay);
        this.folderId = folderId;
    }

    @Override
    protected Observable<MetaPackage<List<FileMetadata>>> fetchFileMetadataRemote(MailApi mailApi) {
        return mailApi.getFiles(new FileQueryParameters.Builder()
                .folderId(folderId)
                .maxFolderDepth(-2)
                .build());
    }

    @Override
    protected List<File> updateDatabase(CloudDatabase db, List<File> result) throws Exception {
        // aquireDao is used as a raw Dao, so the delete builder and createOrUpdate calls below are
        // not type-checked against File.
        Dao fileDao = db.aquireDao(File.class);

        // Removes cached rows under this folder that are absent from the result, but only those
        // with non-negative ids. Example: cached children 5, 7 and -3 with a result holding 5 and
        // 9; row 7 is deleted and -3 survives, then the loop updates 5 and creates 9.
        DeleteBuilder dbBuilder = fileDao.deleteBuilder();
        dbBuilder.where()
                .eq("parent_file_id", folderId)
                .and()
                .notIn("_id", result)
                .and()
                .ge("_id", 0); // don't delete files with locally generated ids (which are always negative)
        PreparedDelete dbDelete = dbBuilder.prepare();
        fileDao.delete(dbDelete);

        // createOrUpdate writes by id, so an entry already cached is overwritten and a repeated
        // refresh does not add duplicate rows.
        for (File f : result) {
            fileDao.createOrUpdate(f);
        }
        // Returns the same list instance it was given.
        return result;
    }

    @Override
    protected Observable<FileMetadata> createFolderRemote(MailApi mailApi, String folderName) {
        // The new folder's parent is folderId, and the server response is mapped through the
        // inherited extractDataAndTryToUpdateQuota to a single FileMetadata.
        return mailApi.createFolder(new CreateFolder(folderId, folderName))
                .map(this::extractDataAndTryToUpdateQuota);
    }
}
