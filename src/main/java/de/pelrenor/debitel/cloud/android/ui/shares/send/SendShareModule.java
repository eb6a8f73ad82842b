/*
 * Dagger module that builds a SendShareViewModel for one file. The file id is fixed when the
 * module is constructed. Every other dependency arrives from the graph as a parameter of the
 * provider method and is passed straight into the view model's constructor, so each provision
 * yields a new view model bound to that same id.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.send;

import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;

import io.reactivex.Scheduler;

import java.util.List;

@Module
public class SendShareModule {
    /**
     * Identifier of the file the shares are created for; it is copied into each view model this
     * module provides.
     */
    private final long fileId;

    public SendShareModule(long fileId) {
        this.fileId = fileId;
    }

    /**
     * No scope annotation is present, so each request runs this method again and returns a fresh
     * view model.
     */
    @Provides
    public SendShareViewModel provideSendShareViewModel(MailApi api,
                                                        ErrorResolver errorResolver,
                                                        ShareResources shareResources,
                                                        Scheduler observeScheduler,
                                                        CloudPreferences cloudPreferences,
                                                        CloudDatabase cloudDatabase,
                                                        BehaviorRelay<Boolean> internetAvailabilityRelay,
                                                        EntityConverter<Pair<FileMetadata , List<PrivateShare>>, File> privateShareConverter,
                                                        EntityConverter<Pair<FileMetadata, PublicShare>, File> publicShareConverter) {
        return new SendShareViewModel(fileId, api, errorResolver, shareResources, observeScheduler, cloudPreferences, cloudDatabase, internetAvailabilityRelay, privateShareConverter, publicShareConverter);
    }
}
