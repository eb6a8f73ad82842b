/*
 * Declares the application-wide Dagger component. Its inject methods fill the application object
 * and the Glide module, and its getters expose shared objects such as API clients, preferences,
 * database, schedulers and entity converters so that other components can reach them.
 * DaggerAuthenticatorServiceComponent, for example, calls four of these getters through Provider
 * adapters and rejects any null they return. Because the component is @Singleton, a binding with
 * that scope is created once per component instance and shared by every caller holding that
 * instance.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.Component;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.entities.Customer;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.entities.ShareOwner;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.elnonix.pinlock.PinLockManager;
import de.pelrenor.debitel.cloud.android.app.CloudApplication;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileOwner;
import de.pelrenor.debitel.cloud.android.download.CloudGlideModule;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.ui.BaseResources;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.AppCenterHelper;
import de.pelrenor.debitel.cloud.android.utils.reset.Resetter;

import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Singleton;

@Singleton
@Component
public interface CloudApplicationComponent {

	LocalBroadcastManager getLocalBroadcastManager();

	ErrorResolver getErrorResolver();

    /**
     * Being a BehaviorRelay, it hands each new subscriber the latest Boolean it holds at once,
     * then the values accepted after that.
     */
    BehaviorRelay<Boolean> getInternetAvailableRelay();

    void inject(CloudApplication app);

    void inject(CloudGlideModule cloudGlideModule);

    OAuthService getOAuthService();

    AccountAccessorProvider getAccountAccessorProvider();

    AccountAccessor getAccountAccessor();

    Context getApplicationContext();

    Scheduler getIoScheduler();

    Scheduler getObserveScheduler();

    MailApi getMailApi();

    Tracker getTracker();

	BaseResources getBaseResources();

	ShareResources getShareResources();

    FileResources getFileResources();

    CloudPreferences getCloudPreferences();

    DefaultPreferences getDefaultPreferences();

    /**
     * Dagger keys bindings by their full generic type, so these five EntityConverter getters
     * resolve to distinct bindings. Changing a type argument here changes which binding is looked
     * up.
     */
    EntityConverter<FileMetadata, File> getFileMetadataConverter();

    EntityConverter<Pair<ShareOwner, Customer>, FileOwner> getShareOwnerConverter();

    EntityConverter<Pair<PrivateShare, ShareOwner>, File> getPendingShareConverter();

    EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> getPrivateShareConverter();

    EntityConverter<Pair<FileMetadata, PublicShare>, File> getPublicShareConverter();

	String getReadExternalStorage();

	CloudDatabase getCloudDatabase();

	AppCenterHelper getAppCenterHelper();

	ConnectivityMonitor getConnectivityMonitor();

	Resetter getResetter();
	PinLockManager getPinLockManager();

}
