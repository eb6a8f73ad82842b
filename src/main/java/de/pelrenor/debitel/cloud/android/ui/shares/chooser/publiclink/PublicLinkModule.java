/*
 * Dagger module that builds a PublicLinkViewModel bound to one file. The file id is fixed when the
 * module is constructed, and every view model it provides targets that file. All other
 * collaborators come from the dependency graph and are passed through unchanged.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.chooser.publiclink;

import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.Provides;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;

import io.reactivex.Scheduler;

@dagger.Module
public class PublicLinkModule {
    /**
     * Id of the file whose public link is created; set once and never changed.
     */
    private final long fileId;

    public PublicLinkModule(long fileId) {
        this.fileId = fileId;
    }

    /**
     * No scope annotation is present, so each call to the generated factory's get() builds a new
     * view model. The view model constructor takes these arguments in a different order, so keep
     * the mapping by type correct when editing either signature.
     */
    @Provides
    public PublicLinkViewModel providePublicLinkViewModel(final MailApi mailApi,
                                                          final ErrorResolver errorResolver,
                                                          final ShareResources shareResources,
                                                          final Scheduler observeScheduler,
                                                          final CloudPreferences preferences,
                                                          final CloudDatabase database,
                                                          final BehaviorRelay<Boolean> internetAvailabilityRelay,
                                                          final EntityConverter<Pair<FileMetadata, PublicShare>, File> publicShareConverter) {
        return new PublicLinkViewModel(fileId,
                mailApi,
                observeScheduler,
                preferences,
                database,
                errorResolver,
                shareResources,
                internetAvailabilityRelay,
                publicShareConverter);
    }
}
