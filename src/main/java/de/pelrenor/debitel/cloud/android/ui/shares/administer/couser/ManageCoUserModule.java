/*
 * Dagger module that builds the co-user management view model. It combines the co-user and share
 * with the mail API, the observe scheduler, preferences, database, error resolver, resources and
 * connectivity relay. The provide method declares no scope, so each injection gets a new view
 * model.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.administer.couser;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.entities.ShareObj;
import de.pelrenor.debitel.cloud.android.ui.BaseResources;

import io.reactivex.Scheduler;

@Module
public class ManageCoUserModule {
    @Provides
    public ManageCoUserViewModel provideManageCoUserViewModel(CoUserInfo coUserInfo, ShareObj shareObj, MailApi mailApi, Scheduler observeScheduler, CloudPreferences preferences, CloudDatabase database, ErrorResolver errorResolver, BaseResources baseResources, BehaviorRelay<Boolean> internetAvailableRelay){
        return new ManageCoUserViewModel(coUserInfo, shareObj, mailApi, observeScheduler, preferences, database, errorResolver, baseResources, internetAvailableRelay);
    }
}
