/*
 * Builds a placeholder File for a private share still awaiting a response, from the share and its
 * owner. The file is typed as a directory, flagged as a pending share and given one private share
 * count. Its path, etag, thumbnail and artist are empty. Its only share info is a Share with
 * status PENDING that points back to the file.
 */
package de.pelrenor.debitel.cloud.android.content.converters;

import android.content.Context;
import android.support.v4.util.Pair;

import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.ShareOwner;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Share;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class PendingShareConverter implements EntityConverter<Pair<PrivateShare, ShareOwner>, File> {

    private final Context context;

    public PendingShareConverter(Context context) {
        this.context = context;
    }

    @Override
    public File convert(Pair<PrivateShare, ShareOwner> object) {
        PrivateShare privateShare = object.first;
        ShareOwner shareOwner = object.second;

        File file = new File();
        file.fileId = privateShare.fileId;
        file.name = privateShare.name;
        file.path = "";
        file.mtime = TimeUnit.MILLISECONDS.toSeconds(privateShare.modified.getTime());
        file.etag = "";
        file.thumbnailUrl = "";
        // The directory mime type is fixed, whatever the shared item is.
        file.mimeType = "httpd/unix-directory";
        file.date = TimeUnit.MILLISECONDS.toSeconds(privateShare.created.getTime());
        file.hasShare = true;
        file.isShare = true;
        file.privateShareCount = 1;
        file.ownerId = privateShare.cid;
        file.isPendingShare = true;
        file.ownerName = shareOwner.fullName;
        file.artist = "";

        // Only merged info and display name are prepared; unlike the metadata converter's
        // fallback, mime type and file type parsing are not run.
        file.prepareMergedFileInfo(context);
        file.prepareDisplayName();

        Share share = new Share();
        share.id = privateShare.id;
        share.file = file;
        share.source = privateShare.fileId;
        share.name = privateShare.name;
        share.type = "private";
        share.shareWith = privateShare.displayEmail;
        share.url = privateShare.url;
        share.status = Share.Status.PENDING;
        share.modified = TimeUnit.MILLISECONDS.toSeconds(privateShare.modified.getTime());
        // StringUtils.trim returns null for null input, so a missing display name leaves firstname
        // null.
        share.firstname = StringUtils.trim(privateShare.displayName);
        share.lastname = "";
        share.shareWithCid = privateShare.sharedWithCid;
        share.isMine = privateShare.isMine;
        // Collections.singleton is immutable, so nothing can be added to this file's shareInfos
        // later.
        file.shareInfos = Collections.singleton(share);

        return file;
    }
}
