/*
 * Supplies Dagger with the shares-overview list view model and the share administration view
 * model. Unlike SharesModule it holds no state, so the list view model is always a
 * ViewSharesViewModel. Each method creates a new instance on every call.
 */
package de.pelrenor.debitel.cloud.android.ui.files.shares;

import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.Provides;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.files.FileListViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;
import de.pelrenor.debitel.cloud.android.ui.files.shares.administer.AdministerSharesViewModel;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;

import io.reactivex.Scheduler;

import java.util.List;

@dagger.Module
public class ViewSharesModule {

    /**
     * Needs only the plain FileMetadata converter. No share-specific converter is requested, so
     * the graph need not bind those for this method.
     */
    @Provides
    public FileListViewModel provideViewModel(MailApi mailApi,
            ErrorResolver resolver,
            Scheduler observeScheduler,
            CloudDatabase database,
            CloudPreferences preferences,
            EntityConverter<FileMetadata, File> entityConverter,
            FileResources resources,
            BehaviorRelay<Boolean> internetAvailableRelay) {
        return new ViewSharesViewModel(mailApi, resolver, observeScheduler, database, preferences, entityConverter, resources, internetAvailableRelay);
    }

    /**
     * Same arguments and construction as SharesModule's method of this name. A change to the
     * administration view model's constructor has to be made in both places.
     */
    @Provides
    public AdministerSharesViewModel provideAdministerSharesViewModel(MailApi mailApi, CloudPreferences preferences,
            CloudDatabase database, ErrorResolver resolver,
            ShareResources resources, Scheduler observeScheduler,
            BehaviorRelay<Boolean> internetAvailableRelay,
            EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> privateShareConverter,
            EntityConverter<FileMetadata, File> fileMetadataConverter) {
        return new AdministerSharesViewModel(mailApi, preferences, database, resolver, resources, observeScheduler, internetAvailableRelay,
                privateShareConverter, fileMetadataConverter);
    }
}
