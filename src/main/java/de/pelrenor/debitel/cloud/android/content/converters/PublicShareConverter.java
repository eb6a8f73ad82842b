/*
 * Builds a File for an item with a public link. The base entity comes from the injected metadata
 * converter. The file's shareInfos become one public Share with no recipient, owned by the user
 * and with UNKNOWN status, carrying the link url and its end time.
 */
package de.pelrenor.debitel.cloud.android.content.converters;

import android.support.v4.util.Pair;

import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PublicShare;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Share;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class PublicShareConverter implements EntityConverter<Pair<FileMetadata, PublicShare>, File> {

    private final EntityConverter<FileMetadata, File> fileEntityConverter;

    public PublicShareConverter(EntityConverter<FileMetadata, File> fileEntityConverter) {
        this.fileEntityConverter = fileEntityConverter;
    }

    @Override
    public File convert(Pair<FileMetadata, PublicShare> object) {
        File file = fileEntityConverter.convert(object.first);
        PublicShare publicShare = object.second;

        Share share = new Share();
        share.id = publicShare.id;
        share.file = file;
        share.source = publicShare.fileId;
        share.name = publicShare.name;
        share.type = "public";
        // A public link has no recipient, so the recipient email and names are empty and the
        // recipient cid is 0.
        share.shareWith = "";
        share.url = publicShare.url;
        share.status = Share.Status.UNKNOWN;
        share.modified = TimeUnit.MILLISECONDS.toSeconds(publicShare.modified.getTime());
        share.firstname = "";
        share.lastname = "";
        share.shareWithCid = 0L;
        share.isMine = true;
        // Example: an end of 90000 ms is stored as 90 s; no end date gives Long.MAX_VALUE, as in
        // the metadata converter.
        share.validTo = publicShare.shareValidTo.isPresent() ? TimeUnit.MILLISECONDS.toSeconds(publicShare.shareValidTo.get().getTime()) : Long.MAX_VALUE;
        // Replaces whatever list the base converter set with an immutable one-element list.
        file.shareInfos = Collections.singletonList(share);

        return file;
    }
}
