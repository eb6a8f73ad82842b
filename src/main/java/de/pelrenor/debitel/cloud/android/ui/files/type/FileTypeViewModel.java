/*
 * View model that narrows the inherited file-list behaviour to one file category chosen by an
 * integer. Both remote fetches pick the matching MailApi query from that integer and ask for up to
 * Integer.MAX_VALUE results. An unrecognised value yields an empty result instead of a request.
 * updateDatabase then makes the local table mirror the fetched list for that category: it deletes
 * matching rows that are absent from the list and upserts the rest.
 */
package de.pelrenor.debitel.cloud.android.ui.files.type;

import com.google.common.base.Optional;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.MetaPackage;
import de.elnonix.mailapi.entities.QueryParameters;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.files.FileMetadataViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.Collections;
import java.util.List;

public class FileTypeViewModel extends FileMetadataViewModel {

    /**
     * Compared against File.FILE_TYPE_* in both switches and used as a bit mask in the delete
     * query.
     */
    private final int fileType;

    public FileTypeViewModel(int fileType,
                             MailApi mailApi,
                             ErrorResolver errorResolver,
                             Scheduler observeScheduler,
                             CloudDatabase database,
                             CloudPreferences preferences,
                             EntityConverter<FileMetadata, File> fileConverter,
                             FileResources fileResources,
                             BehaviorRelay<Boolean> internetAvailableRelay) {
        super(mailApi, errorResolver, observeScheduler, database, preferences, fileConverter, fileResources, internetAvailableRelay);
        this.fileType = fileType;
    }

    @Override
    protected Observable<MetaPackage<List<FileMetadata>>> fetchFileMetadataRemote(MailApi mailApi) {
        // Using Integer.MAX_VALUE as the result limit asks for the whole category in one response.
        QueryParameters params = new QueryParameters.Builder()
                .maxNumberOfResultingFiles(Integer.MAX_VALUE)
                .build();

        switch (fileType) {
            case File.FILE_TYPE_PHOTO:
                return mailApi.getPhotoFiles(params);
            case File.FILE_TYPE_MUSIC:
                return mailApi.getMusicFiles(params);
            case File.FILE_TYPE_DOCUMENT:
                return mailApi.getDocumentFiles(params);
            default:
                // Unrecognised type: emits a single package with absent metadata and an empty
                // list, so subscribers still get one value without a network call.
                return Observable.just(new MetaPackage<>(Optional.absent(), Collections.<FileMetadata>emptyList()));
        }
    }

    @Override
    protected Observable<List<File>> fetchFilesRemote(MailApi mailApi) {
        QueryParameters params = new QueryParameters.Builder()
                .maxNumberOfResultingFiles(Integer.MAX_VALUE)
                .build();

        switch (fileType) {
            case File.FILE_TYPE_PHOTO:
                // Each branch passes the response through the inherited
                // extractDataAndTryToUpdateQuota and then convertToDatabaseEntities, in that
                // order, to arrive at a List<File>.
                return mailApi.getPhotoFiles(params)
                        .map(this::extractDataAndTryToUpdateQuota)
                        .map(this::convertToDatabaseEntities);
            case File.FILE_TYPE_MUSIC:
                return mailApi.getMusicFiles(params)
                        .map(this::extractDataAndTryToUpdateQuota)
                        .map(this::convertToDatabaseEntities);
            case File.FILE_TYPE_DOCUMENT:
                return mailApi.getDocumentFiles(params)
                        .map(this::extractDataAndTryToUpdateQuota)
                        .map(this::convertToDatabaseEntities);
            default:
                // Unrecognised type: emits one empty list without contacting the server.
                return Observable.just(Collections.<File>emptyList());
        }
    }

    @Override
    protected List<File> updateDatabase(CloudDatabase database, List<File> files) throws Exception {
        Dao<File, Long> fileDao = database.aquireDao(File.class);
        DeleteBuilder<File, Long> deleteBuilder = fileDao.deleteBuilder();
        // Selects rows whose file_type shares a bit with fileType, whose _id is not among the
        // fetched files, and whose _id is non-negative. For example, with fileType 2, a stored row
        // of type 6 (6 & 2 = 2) whose id is missing from the fetch is deleted, while a row of type
        // 1 (1 & 2 = 0) is kept. Rows with a negative _id are never removed here.
        deleteBuilder.where()
                .raw("file_type & ? > 0", new SelectArg(SqlType.INTEGER, fileType))
                .and().notIn("_id", files)
                .and().ge("_id", 0);
        // Deletion runs before the upserts, so rows the server still returns are updated in place
        // rather than deleted. An exception from either step propagates to the caller.
        fileDao.delete(deleteBuilder.prepare());
        for (File file: files) {
            fileDao.createOrUpdate(file);
        }
        return files;
    }

}
