/*
 * Loads the list of publicly shared files and stores it locally. fetchFilesRemote pairs each
 * public share record with the shared file it names and converts each pair into a File.
 * updateDatabase clears all public share state in the database and writes that list back. Both
 * methods override ShareListViewModel.
 */
package de.pelrenor.debitel.cloud.android.ui.files.shares;

import android.support.v4.util.Pair;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PublicShare;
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

public class PublicShareViewModel extends ShareListViewModel {
    /**
     * Builds one File entity from a file and a single public share.
     */
    private final EntityConverter<Pair<FileMetadata, PublicShare>, File> publicShareEntityConverter;

    public PublicShareViewModel(MailApi mailApi, ErrorResolver errorResolver,
                                Scheduler observeOnScheduler,
                                CloudDatabase cloudDatabase,
                                CloudPreferences cloudPreferences,
                                EntityConverter<FileMetadata, File> entityConverter,
                                EntityConverter<Pair<FileMetadata, PublicShare>, File>
                                        publicShareEntityConverter,
                                FileResources fileResources,
                                BehaviorRelay<Boolean> internetAvailableRelay) {
        super(mailApi, errorResolver, observeOnScheduler, cloudDatabase, cloudPreferences,
                entityConverter, fileResources, internetAvailableRelay);
        this.publicShareEntityConverter = publicShareEntityConverter;
    }

    @Override
    protected Observable<List<File>> fetchFilesRemote(MailApi mailApi) {
        // Only files flagged isPubliclyShared are kept, gathered into one list.
        Observable<List<FileMetadata>> remoteFiles = mailApi
                .getSharedFiles()
                .map(this::extractDataAndTryToUpdateQuota)
                .flatMapIterable(files -> files)
                .filter(fileMetadata -> fileMetadata.isPubliclyShared)
                .toList()
                .toObservable();

        Observable<List<PublicShare>> publicShares = mailApi.getShares()
                .map(shares -> shares.data.publicShares);

        // Pairs are built per share, not per file. Shares for file ids 5, 5 and 9 against the
        // files {5} give two pairs for file 5, while the share for 9 is dropped because no
        // matching file was fetched. The result follows the order of the share list.
        return Observable.zip(remoteFiles, publicShares, (files, shares) -> {
            List<Pair<FileMetadata, PublicShare>> result = new ArrayList<>(files.size());
            for (PublicShare publicShare : shares) {
                // tryFind takes the first file with this id. The search is linear, so the loop
                // costs the number of files times the number of shares.
                Optional<FileMetadata> file = Iterables.tryFind(files, fileMetadata -> fileMetadata.id ==
                        publicShare.fileId);
                if (file.isPresent()) {
                    result.add(Pair.create(file.get(), publicShare));
                }
            }
            return result;
        })
                .flatMapIterable(result -> result)
                .map(publicShareEntityConverter::convert)
                .toList()
                .toObservable();
    }

    @Override
    protected List<File> updateDatabase(Dao<File, Long> fileDao, Dao<Share, Long> shareDao,
                                                List<File> remoteFiles) throws Exception {
        // Every file with a positive public_share_max_time is reset to 0, clearing public-share
        // data before the fresh list is written.
        UpdateBuilder<File, Long> filesBuilder = fileDao.updateBuilder();
        filesBuilder.updateColumnValue("public_share_max_time", 0);
        filesBuilder.where().gt("public_share_max_time", 0).prepare();
        fileDao.update(filesBuilder.prepare());

        // All public share rows are then removed, leaving no public state in the database before
        // the rewrite.
        DeleteBuilder<Share, Long> sharesBuilder = shareDao.deleteBuilder();
        sharesBuilder.where().eq("type", "public");
        shareDao.delete(sharesBuilder.prepare());

        for (File remoteFile : remoteFiles) {
            // createOrUpdate inserts or overwrites by id, so, unlike the private list, no earlier
            // file delete is needed. When two Files share an id, the later one's row remains,
            // while both sets of shares are written.
            fileDao.createOrUpdate(remoteFile);
            // one by one: a batch create leaves the enclosing transaction open (ORMLite 5.1)
            for (Share share : remoteFile.shareInfos) {
                shareDao.create(share);
            }
        }

        // Returns the incoming list unchanged.
        return remoteFiles;
    }
}
