/*
 * View model for the favorites list that builds its remote request from local data. It reads every
 * stored File flagged as favorite on the io scheduler and sends their file ids to
 * MailApi.getMultipleFiles. An empty favorites set yields an empty metadata package without a
 * network call. updateDatabase then deletes stored favorites with non-negative ids that are not in
 * the given changes and writes each change back.
 */
package de.pelrenor.debitel.cloud.android.ui.files.favorites;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileIds;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.MetaPackage;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.files.FileMetadataViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;
import de.pelrenor.debitel.cloud.android.utils.Arrays;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.Collections;
import java.util.List;

public class FavoritesViewModel extends FileMetadataViewModel {
    /**
     * Used only for the database query in fetchFileMetadataRemote; the superclass receives just
     * the observe scheduler.
     */
    private final Scheduler ioScheduler;

    public FavoritesViewModel(final MailApi mailApi, final ErrorResolver errorResolver, final Scheduler ioScheduler, final Scheduler observeScheduler,
                              final CloudDatabase database, final CloudPreferences preferences, final EntityConverter<FileMetadata, File> entityConverter,
                              final FileResources fileResources, final BehaviorRelay<Boolean> internetConnectionStateRelay) {
        super(mailApi, errorResolver, observeScheduler, database, preferences, entityConverter, fileResources, internetConnectionStateRelay);
        this.ioScheduler = ioScheduler;
    }

    @Override
    protected Observable<MetaPackage<List<FileMetadata>>> fetchFileMetadataRemote(final MailApi mailApi) {
        // Starting from Observable.just(database) with subscribeOn(ioScheduler) makes the DAO
        // lookup and query run on the io scheduler rather than on the subscriber's thread.
        return Observable.just(database)
                .subscribeOn(ioScheduler)
                .map(db -> db.aquireDao(File.class))
                .map(dao -> dao.queryForEq("is_favorite", true))
                .switchMap(favorites -> {
                    // With no favorites, a package with an absent Optional and an empty list is
                    // returned, so no request with an empty id list is made.
                    if (Arrays.isEmpty(favorites)) {
                        return emptyObservable();
                    }

                    // Lists.transform gives a lazy view, so each fileId is read when the list is
                    // iterated; for two favorites with file ids a and b the request carries [a,
                    // b].
                    final List ids = Lists.transform(favorites, input -> input.fileId);
                    final FileIds fileIds = new FileIds(ids);
                    return mailApi.getMultipleFiles(fileIds);
                });
    }

    @Override
    protected List<File> updateDatabase(CloudDatabase database, List<File> changes) throws Exception {
        final Dao dao = database.aquireDao(File.class);
        final DeleteBuilder deleteBuilder = dao.deleteBuilder();
        // Drop stored favorites that are no longer in the list, but keep entries with negative ids
        deleteBuilder.where().eq("is_favorite", true)
                .and().notIn("_id", changes)
                .and().ge("_id", 0);
        // The delete runs before the write loop, so stale rows are removed first and the rows in
        // changes are then written.
        dao.delete(deleteBuilder.prepare());

        for (final File file : changes) {
            // createOrUpdate inserts files not yet stored and overwrites those that already exist.
            dao.createOrUpdate(file);
        }
        // The same list is returned unchanged.
        return changes;
    }

    private Observable<MetaPackage<List<FileMetadata>>> emptyObservable() {
        return Observable.just(new MetaPackage<>(Optional.absent(), Collections.<FileMetadata>emptyList()));
    }
}
