/*
 * Builds a local File entity from remote FileMetadata. All plain fields are copied first. When a
 * File DAO is available, the stored row with the same id is looked up and passed to prepareForDB
 * together with the new entity. If the DAO is missing, or the lookup or prepareForDB throws, four
 * prepare steps run without any stored data.
 */
package de.pelrenor.debitel.cloud.android.content.converters;

import android.content.Context;

import com.google.common.base.Optional;
import com.j256.ormlite.dao.Dao;

import de.elnonix.mailapi.entities.FileMetadata;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.File;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class FileMetadataConverter implements EntityConverter<FileMetadata, File> {

    private final Context context;
    private final Optional<Dao<File, Long>> fileDao;

    /**
     * A failure to acquire the DAO is swallowed and leaves fileDao absent, so every later convert
     * call takes the fallback path.
     */
    public FileMetadataConverter(Context context, CloudDatabase database) {
        this.context = context;
        Dao<File, Long> tmpDao = null;
        try {
            tmpDao = database.aquireDao(File.class);
        } catch (Exception ignore) {
        }
        this.fileDao = Optional.fromNullable(tmpDao);
    }

    @Override
    public File convert(FileMetadata metadata) {
        File file = new File();
        transferDataFromFileMetadataToFile(file, metadata);
        if (fileDao.isPresent()) {
            File fromDb;
            try {
                // ORMLite's queryForId returns null when no row has this id, so prepareForDB can
                // receive null.
                fromDb = fileDao.get().queryForId(metadata.id);
                file.prepareForDB(context, fromDb);
            } catch (Exception e) {
                fallbackPrepare(file);
            }
        } else {
            fallbackPrepare(file);
        }
        return file;
    }

    private void transferDataFromFileMetadataToFile(File file, FileMetadata metadata) {
        file.fileId = metadata.id;
        // An absent parent id is stored as 0.
        file.parentFileId = metadata.parentFileId.isPresent() ? metadata.parentFileId.get() : 0;
        file.name = metadata.name;
        file.path = metadata.path;
        file.size = metadata.size;
        // Times are stored in whole seconds, truncated: for example, 1500 ms becomes 1.
        file.mtime = TimeUnit.MILLISECONDS.toSeconds(metadata.modified.getTime());
        // Folders take the server eTag as their etag, files take the content hash.
        file.etag = metadata.isFolder ? metadata.eTag : metadata.hash;
        file.thumbnailUrl = metadata.thumbnailUrl;
        file.mimeType = metadata.mimeType;
        file.shareInfos = Collections.emptyList();
        file.date = TimeUnit.MILLISECONDS.toSeconds(metadata.fileDataProperties.created.getTime());
        file.hasShare = metadata.isPrivatelyShared || metadata.isPubliclyShared;

        if (metadata.isPubliclyShared) {
            // A public share without an end date gets Long.MAX_VALUE. For files without a public
            // share, publicShareMaxTime keeps the File default.
            file.publicShareMaxTime = metadata.shareValidTo.isPresent() ? TimeUnit.MILLISECONDS.toSeconds(metadata.shareValidTo.get().getTime()) : Long.MAX_VALUE;
        }

        file.privateShareCount = metadata.numberOfUsersSharedWith;
        file.ownerId = metadata.cid;
        file.ownerName = "";
        file.artist = metadata.fileDataProperties.artist.isPresent() ? metadata.fileDataProperties.artist.get() : "";
        file.hasGeoData = metadata.fileDataProperties.geoLocation.isPresent();
    }

    /**
     * Runs the same steps prepareForDB has no stored data for: merged file info, mime type,
     * display name, then file type.
     */
    private void fallbackPrepare(File file) {
        file.prepareMergedFileInfo(context);
        file.prepareMimeType();
        file.prepareDisplayName();
        file.parseFileType();
    }
}
