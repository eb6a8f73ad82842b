/*
 * Supplies Dagger with the two view models for the share screens, with the share kind fixed when
 * the module is built. The constructor stores a share-type string, and provideViewModel reads that
 * string on every call to choose the concrete list view model. provideAdministerSharesViewModel
 * ignores the string. Both methods construct a new instance on every call and keep no reference to
 * it.
 */
package de.pelrenor.debitel.cloud.android.ui.files.shares;

import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.Provides;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.entities.ShareOwner;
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
public class SharesModule {

    /**
     * Set once in the constructor and only compared against the literal "private". Any other
     * value, including null, leads to the public-share view model.
     */
    private final String shareType;

    public SharesModule(String shareType) {
        this.shareType = shareType;
    }

    /**
     * All three share converters are parameters even though each branch passes on only some of
     * them, so the graph must bind every one of these converter types for this method to resolve.
     */
    @Provides
    public FileListViewModel provideViewModel(MailApi mailApi,
            ErrorResolver resolver,
            Scheduler observeScheduler,
            CloudDatabase database,
            CloudPreferences preferences,
            EntityConverter<FileMetadata, File> entityConverter,
            EntityConverter<Pair<FileMetadata, PublicShare>, File> publicShareEntityConverter,
            EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> privateShareEntityConverter,
            EntityConverter<Pair<PrivateShare, ShareOwner>, File> pendingShareEntityConverter,
            FileResources resources,
            BehaviorRelay<Boolean> internetAvailableRelay
    ) {
        // The literal comes first, so a null shareType yields false instead of throwing. The match
        // is case-sensitive, so "Private" falls to the public branch. The private view model takes
        // the private-share and pending-share converters but not the public-share one.
        if ("private".equals(shareType)) {
            return new PrivateShareViewModel(mailApi, resolver, observeScheduler, database, preferences, entityConverter, privateShareEntityConverter, pendingShareEntityConverter,
                    resources, internetAvailableRelay);
        }
        // public share by default
        return new PublicShareViewModel(mailApi, resolver, observeScheduler, database, preferences, entityConverter, publicShareEntityConverter, resources, internetAvailableRelay);
    }

    /**
     * Builds the administration view model from the same arguments whatever shareType is. The body
     * matches ViewSharesModule's method of the same name.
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
