/*
 * Dagger module that builds a ShareDataEnsuranceViewModel for one share owner. The owner's cid is
 * fixed when the module is constructed. Every other dependency is injected into provideViewModel
 * and handed straight to the view model constructor.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.dataensurance;

import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.Customer;
import de.elnonix.mailapi.entities.ShareOwner;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.FileOwner;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;

import io.reactivex.Scheduler;

@Module
public class ShareDataEnsuranceModule {

    /**
     * Cid of the share owner to fetch; the same value goes to every view model this module
     * provides.
     */
    private final long shareOwnerCid;

    public ShareDataEnsuranceModule(long shareOwnerCid) {
        this.shareOwnerCid = shareOwnerCid;
    }

    /**
     * Builds a new view model on each call. The arguments are reordered here, since the view model
     * constructor takes the database before the preferences. ShareResources is passed where the
     * constructor expects BaseResources.
     */
    @Provides
    public ShareDataEnsuranceViewModel provideViewModel(MailApi mailApi, Scheduler observeScheduler, CloudPreferences preferences, CloudDatabase database, ErrorResolver errorResolver, ShareResources shareResources, BehaviorRelay<Boolean> internetAvailableRelay, EntityConverter<Pair<ShareOwner, Customer>, FileOwner> shareOwnerEntityConverter) {
        return new ShareDataEnsuranceViewModel(shareOwnerCid, mailApi, observeScheduler, database, preferences, errorResolver, shareResources, internetAvailableRelay, shareOwnerEntityConverter);
    }

}
