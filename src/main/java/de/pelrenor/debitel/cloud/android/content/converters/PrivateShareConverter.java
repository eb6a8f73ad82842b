/*
 * Builds a File for one item together with its private shares. The base entity comes from the
 * injected metadata converter. The file is then marked as a share and given one Share per
 * PrivateShare, in list order. Each Share points back to the file.
 */
package de.pelrenor.debitel.cloud.android.content.converters;

import android.support.v4.util.Pair;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.ShareStatus;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Share;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class PrivateShareConverter implements EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> {

    private final EntityConverter<FileMetadata, File> fileEntityConverter;

    public PrivateShareConverter(EntityConverter<FileMetadata, File> fileEntityConverter) {
        this.fileEntityConverter = fileEntityConverter;
    }

    @Override
    public File convert(Pair<FileMetadata, List<PrivateShare>> object) {
        List<PrivateShare> privateShares = object.second;

        File file = fileEntityConverter.convert(object.first);
        // True only if at least one share is both the user's own and still PENDING; an empty list
        // gives false.
        file.isPendingShare = Iterables.tryFind(privateShares, new Predicate<PrivateShare>() {
            @Override
            public boolean apply(PrivateShare input) {
                return input.isMine && input.status == ShareStatus.PENDING;
            }
        }).isPresent();
        file.isShare = true;
        // A fresh mutable list replaces the empty list set by the base converter, so add works and
        // the list is sized to the share count.
        file.shareInfos = new ArrayList<Share>(privateShares.size());
        for (PrivateShare privateShare : privateShares) {
            Share share = new Share();
            share.id = privateShare.id;
            share.file = file;
            share.source = privateShare.fileId;
            share.name = privateShare.name;
            share.type = "private";
            share.shareWith = privateShare.displayEmail;
            share.url = privateShare.url;
            // Statuses map one to one; any other value leaves share.status at the Share default.
            switch (privateShare.status) {
                case ACCEPTED:
                    share.status = Share.Status.ACCEPTED;
                    break;
                case PENDING:
                    share.status = Share.Status.PENDING;
                    break;
                case REJECTED:
                    share.status = Share.Status.REJECTED;
                    break;
                case UNKNOWN:
                    share.status = Share.Status.UNKNOWN;
                    break;
                default:
                    break;
            }
            // Milliseconds to whole seconds, truncating, like the other timestamps.
            share.modified = TimeUnit.MILLISECONDS.toSeconds(privateShare.modified.getTime());
            share.firstname = StringUtils.trim(privateShare.displayName);
            share.lastname = "";
            share.shareWithCid = privateShare.sharedWithCid;
            share.isMine = privateShare.isMine;
            file.shareInfos.add(share);
        }
        return file;
    }
}
