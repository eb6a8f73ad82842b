/*
 * Loads the list of privately shared files from three remote sources and mirrors it into the local
 * database. fetchFilesRemote merges files marked as privately shared, the private share records,
 * and pending shares resolved to their owners into one File list. updateDatabase then replaces all
 * stored private shares and the affected file rows with that list. Both methods override
 * ShareListViewModel.
 */
package de.pelrenor.debitel.cloud.android.ui.files.shares;

import android.support.v4.util.Pair;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.ShareOwner;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;
import de.pelrenor.debitel.cloud.android.ui.files.ShareListViewModel;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public class PrivateShareViewModel extends ShareListViewModel {
    /**
     * Turns one file plus all private shares that point at it into a single File entity.
     */
    EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> privateShareConverter;
    /**
     * Turns a pending share paired with its owner into a File entity.
     */
    EntityConverter<Pair<PrivateShare, ShareOwner>, File> pendingShareConverter;

    public PrivateShareViewModel(MailApi mailApi, ErrorResolver errorResolver,
                                 Scheduler observeOnScheduler,
                                 CloudDatabase cloudDatabase,
                                 CloudPreferences cloudPreferences,
                                 EntityConverter<FileMetadata, File> entityConverter,
                                 EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>
                                         privateShareConverter,
                                 EntityConverter<Pair<PrivateShare, ShareOwner>, File>
                                         pendingShareConverter,
                                 FileResources fileResources,
                                 BehaviorRelay<Boolean> internetAvailableRelay) {
        super(mailApi, errorResolver, observeOnScheduler, cloudDatabase, cloudPreferences,
                entityConverter, fileResources, internetAvailableRelay);
        this.privateShareConverter = privateShareConverter;
        this.pendingShareConverter = pendingShareConverter;
    }

    @Override
    protected Observable<List<File>> fetchFilesRemote(MailApi mailApi) {
        // Keeps only files with isPrivatelyShared set and gathers them into a single list.
        Observable<List<FileMetadata>> remoteFiles = mailApi.getSharedFiles()
                .map(this::extractDataAndTryToUpdateQuota)
                .flatMapIterable(files -> files)
                .filter(fileMetadata -> fileMetadata.isPrivatelyShared)
                .toList()
                .toObservable();
        Observable<List<PrivateShare>> privateShares = mailApi.getShares()
                .map(shares -> shares.data.privateShares);
        // Each pending share triggers its own getShareOwner request using its cid. flatMap does
        // not keep source order, so the converted files may arrive in a different order than the
        // pending shares.
        Observable<File> pendingShareFiles = mailApi
                .getPendingShares()
                .map(pendingShares -> pendingShares.data)
                .flatMapIterable(pendingShares -> pendingShares)
                .flatMap(pendingShare -> mailApi.getShareOwner(pendingShare.cid)
                        .map(shareOwner -> Pair.create(pendingShare, shareOwner)))
                .map(pendingShareConverter::convert);

        // zip waits for one list from each source. If any source errors, including a single
        // getShareOwner call, the whole result errors.
        return Observable.zip(remoteFiles, privateShares,
                pendingShareFiles.toList().toObservable(),
                (mailApiFiles, mailApiShares, pendingFiles) -> {
                    // The capacity is an upper bound: all pending files go in, but remote files
                    // without shares are left out.
                    List<File> files = new ArrayList<>(mailApiFiles.size() + pendingFiles.size());
                    // Pending share files come first in the result, ahead of every owned shared
                    // file.
                    files.addAll(pendingFiles);
                    for (FileMetadata file : mailApiFiles) {
                        // Collects every share whose fileId equals this file's id. For example,
                        // shares for ids 1, 1 and 7 give file 1 two shares and a file with id 2
                        // none.
                        List<PrivateShare> filesShares = Lists.newArrayList(
                                Iterables.filter(mailApiShares, share -> share.fileId == file.id));
                        // A file flagged as privately shared but with no matching share record is
                        // dropped from the list.
                        if (filesShares.size() > 0) {
                            files.add(privateShareConverter.convert(
                                    Pair.create(file, filesShares)));
                        }
                    }

                    return files;
                });
    }

    @Override
    protected List<File> updateDatabase(Dao<File, Long> fileDao, Dao<Share, Long> shareDao,
                                                List<File> files) throws Exception {
        // All private share rows are removed first, so shares no longer returned by the server
        // disappear locally.
        DeleteBuilder<Share, Long> sharesBuilder = shareDao.deleteBuilder();
        sharesBuilder.where().eq("type", "private");
        shareDao.delete(sharesBuilder.prepare());

        // Deletes every file row with a positive private_share_count, plus any row matching an
        // incoming file. This lets the create calls below insert fresh rows rather than meet
        // stored ones, and files that have lost their shares go with it.
        DeleteBuilder<File, Long> deleteBuilder = fileDao.deleteBuilder();
        deleteBuilder.where()
                .gt("private_share_count", 0)
                .or().in("_id", files);
        fileDao.delete(deleteBuilder.prepare());

        // Files are written before their share rows, one by one: ORMLite 5.1 leaves the
        // enclosing transaction open after a batch create inside it.
        for (File file : files) {
            fileDao.create(file);
        }
        for (File file : files) {
            // Each file's shareInfos are inserted as they are; a file with an empty collection
            // adds no rows.
            for (Share share : file.shareInfos) {
                shareDao.create(share);
            }
        }

        // Returns the same list it was given, now stored.
        return files;
    }
}
