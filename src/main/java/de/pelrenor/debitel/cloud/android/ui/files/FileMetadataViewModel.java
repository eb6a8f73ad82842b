/*
 * Implements the list fetch for remote calls that return metadata wrapped in a MetaPackage. It
 * extracts the data, passing through extractDataAndTryToUpdateQuota, and then converts each
 * FileMetadata into a File entity. The resulting list continues into FileListViewModel's
 * transactional database update. Subclasses provide the remote call and the database update.
 */
package de.pelrenor.debitel.cloud.android.ui.files;

import com.j256.ormlite.misc.TransactionManager;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.MetaPackage;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public abstract class FileMetadataViewModel extends FileListViewModel {

    public FileMetadataViewModel(MailApi mailApi,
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
    protected Observable<List<File>> fetchFilesRemote(MailApi mailApi) {
        // Unwraps and converts in that order, so conversion only sees the plain metadata list.
        return fetchFileMetadataRemote(mailApi).map(this::extractDataAndTryToUpdateQuota).map(this::convertToDatabaseEntities);
    }

    protected abstract Observable<MetaPackage<List<FileMetadata>>> fetchFileMetadataRemote(MailApi mailApi);

    /**
     * Converts inside a database transaction on the same connection source the later update uses.
     * The output keeps the input's order and size, and an empty input gives an empty list. An
     * exception from the converter fails the whole fetch.
     */
    protected List<File> convertToDatabaseEntities(final List<FileMetadata> fileMetadataList) throws Exception {
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> {
            List<File> files = new ArrayList<>(fileMetadataList.size());
            for(FileMetadata metadata : fileMetadataList) {
                files.add(entityConverter.convert(metadata));
            }
            return files;
        });
    }
}
