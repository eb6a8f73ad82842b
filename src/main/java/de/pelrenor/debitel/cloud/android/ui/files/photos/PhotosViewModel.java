/*
 * Photo-specific view model built on FileMetadataViewModel. fetchFileMetadataRemote requests the
 * remote photo listing. updateDatabase makes the stored photo rows match a given list of File
 * entities and returns that same list.
 */
package de.pelrenor.debitel.cloud.android.ui.files.photos;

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

import java.util.List;

public class PhotosViewModel extends FileMetadataViewModel {

    public PhotosViewModel(MailApi mailApi, ErrorResolver errorResolver, Scheduler observeScheduler,
                           CloudDatabase database, CloudPreferences cloudPreferences,
                           EntityConverter<FileMetadata, File> entityConverter, FileResources fileResources, BehaviorRelay<Boolean> internetAvailableRelay) {
        super(mailApi, errorResolver, observeScheduler, database, cloudPreferences, entityConverter, fileResources, internetAvailableRelay);
    }

    @Override
    protected Observable<MetaPackage<List<FileMetadata>>> fetchFileMetadataRemote(MailApi mailApi) {
        // Integer.MAX_VALUE lifts the result cap so the whole photo set arrives in one response;
        // the deletion below relies on that to tell which stored photos are gone.
        QueryParameters queryParameters = new QueryParameters.Builder()
                .maxNumberOfResultingFiles(Integer.MAX_VALUE)
                .build();
        return mailApi.getPhotoFiles(queryParameters);
    }

    @Override
    protected List<File> updateDatabase(CloudDatabase database, List<File> fileListDataItems) throws Exception {

        // Remove stored photos that are not part of the response, then store the received ones.
        Dao<File, ?> fileDao = database.aquireDao(File.class);
        DeleteBuilder<File, ?> delBuilder = fileDao.deleteBuilder();
        // Matches rows whose file_type has the photo flag bit set, even alongside other bits. The
        // _id must be absent from the received entities and be zero or more, so rows with negative
        // ids are never removed here.
        delBuilder.where().raw("file_type & ? > 0", new SelectArg(SqlType.INTEGER, File.FILE_TYPE_PHOTO))
                .and().notIn("_id", fileListDataItems)
                .and().ge("_id", 0);

        // Stale photos are removed first. createOrUpdate then inserts unknown ids and overwrites
        // known ones, so a duplicate entity in the list just rewrites the same row.
        fileDao.delete(delBuilder.prepare());
        for (File fileEntity : fileListDataItems) {
            fileDao.createOrUpdate(fileEntity);
        }
        return fileListDataItems;
    }
}
