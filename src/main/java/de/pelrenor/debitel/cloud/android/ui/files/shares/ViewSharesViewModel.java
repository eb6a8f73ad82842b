/*
 * Builds the list of privately shared folders from two server requests and stores it locally.
 * fetchFilesRemote loads the user's shared files, keeps only the privately shared ones, and
 * matches each folder with its shares from a separate shares request. Each match is converted into
 * one File that carries its share rows. updateDatabase then writes every converted folder together
 * with its share rows.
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
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.converters.PrivateShareConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;
import de.pelrenor.debitel.cloud.android.ui.files.ShareListViewModel;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Refreshes the co-user lists of privately shared folders: every privately shared folder is stored
 * again together with its current private shares. Pending shares of the current user are not
 * touched, those belong to the private shares list.
 */
public class ViewSharesViewModel extends ShareListViewModel {

    /**
     * Turns a folder's metadata plus its matching shares into one File whose shareInfos hold the
     * share rows; built here by wrapping the plain metadata converter.
     */
    private final EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> privateShareConverter;

    public ViewSharesViewModel(MailApi mailApi,
                               ErrorResolver errorResolver,
                               Scheduler observeScheduler,
                               CloudDatabase database,
                               CloudPreferences preferences,
                               EntityConverter<FileMetadata, File> entityConverter,
                               FileResources fileResources,
                               BehaviorRelay<Boolean> internetAvailableRelay) {
        super(mailApi, errorResolver, observeScheduler, database, preferences, entityConverter, fileResources, internetAvailableRelay);
        this.privateShareConverter = new PrivateShareConverter(entityConverter);
    }

    @Override
    protected Observable<List<File>> fetchFilesRemote(MailApi mailApi) {
        // The response data is unwrapped (refreshing the quota on the way), flattened, filtered to
        // privately shared entries and collected back into a single list, so this emits exactly
        // once.
        Observable<List<FileMetadata>> remoteFiles = mailApi.getSharedFiles()
                .map(this::extractDataAndTryToUpdateQuota)
                .flatMapIterable(files -> files)
                .filter(fileMetadata -> fileMetadata.isPrivatelyShared)
                .toList()
                .toObservable();
        Observable<List<PrivateShare>> privateShares = mailApi.getShares()
                .map(shares -> shares.data.privateShares);

        // zip combines the single emission of each request; if either request fails, the whole
        // fetch fails.
        return Observable.zip(remoteFiles, privateShares, (mailApiFiles, mailApiShares) -> {
            List<File> files = new ArrayList<>(mailApiFiles.size());
            for (FileMetadata file : mailApiFiles) {
                // Scans every share for each folder; with 3 folders and 2 shares on folder 7, only
                // folder 7 gets a list, and that list holds both shares.
                List<PrivateShare> filesShares = Lists.newArrayList(
                        Iterables.filter(mailApiShares, share -> share.fileId == file.id));
                // Folders without a matching share are left out of the result and are not stored.
                if (filesShares.size() > 0) {
                    files.add(privateShareConverter.convert(Pair.create(file, filesShares)));
                }
            }
            return files;
        });
    }

    @Override
    protected List<File> updateDatabase(Dao<File, Long> fileDao, Dao<Share, Long> shareDao, List<File> files) throws Exception {
        for (File file : files) {
            // The folder's private share rows are rebuilt, so co-users that left disappear.
            DeleteBuilder<Share, Long> deleteBuilder = shareDao.deleteBuilder();
            // Only private share rows of this folder are deleted; shares of any other type stay
            // untouched.
            deleteBuilder.where().eq(Share.COLUMN_NAME_TYPE, Share.TYPE_PRIVATE)
                    .and().eq(Share.COLUMN_NAME_FILE_ID, file.fileId);
            deleteBuilder.delete();

            fileDao.createOrUpdate(file);
            // Re-inserts the share rows the converter attached, after the delete above has cleared
            // the old ones.
            for (Share share : file.shareInfos) {
                shareDao.createOrUpdate(share);
            }
        }
        return files;
    }
}
