/*
 * Dagger module that holds a single share id and builds a LinkDetailViewModel from it together
 * with dependencies from the graph. The id is fixed when the module is constructed, so each module
 * instance serves one share. The provide method has no scope, so every request through the
 * generated factory produces a new view model.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.linkdetail;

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
public class LinkDetailModule {

    /**
     * Supplied by whoever constructs the module rather than by the graph, and passed as the view
     * model's first argument.
     */
    private final long shareId;

    public LinkDetailModule(long shareId) {
        this.shareId = shareId;
    }

    /**
     * ShareResources is accepted here and handed to the constructor parameter typed BaseResources.
     */
    @Provides
    public LinkDetailViewModel provideLinkDetailViewModel(MailApi api,
                                                     Scheduler observeScheduler,
                                                     CloudPreferences preferences,
                                                     CloudDatabase database,
                                                     ErrorResolver errorResolver,
                                                     ShareResources shareResources,
                                                     BehaviorRelay<Boolean> internetAvailableRelay,
                                                     EntityConverter<Pair<FileMetadata, PublicShare>, File> converter) {

        return new LinkDetailViewModel(shareId,
                api,
                observeScheduler,
                preferences,
                database,
                errorResolver,
                shareResources,
                internetAvailableRelay,
                converter);
    }
}
