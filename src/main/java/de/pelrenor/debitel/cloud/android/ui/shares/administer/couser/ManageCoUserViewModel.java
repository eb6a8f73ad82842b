/*
 * Drives removing one co-user from a share. tryRevokeShare first checks connectivity through the
 * base class, then deletes the share remotely through the mail API and afterwards deletes the
 * matching Share row locally in a transaction. The outcome is delivered on the observe scheduler,
 * either to the event handler or to showError. revokeShareDisposable doubles as an in-flight flag
 * so that at most one revocation runs at a time, and dispose cancels a pending one.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.administer.couser;

import com.j256.ormlite.misc.TransactionManager;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.entities.ShareObj;
import de.pelrenor.debitel.cloud.android.ui.BaseResources;
import de.pelrenor.debitel.cloud.android.ui.CloudViewModel;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.sql.SQLException;

public class ManageCoUserViewModel extends CloudViewModel<ManageCoUserEventHandler> {

    private final CoUserInfo coUserInfo;
    private final ShareObj shareObj;

    private final MailApi api;
    private final Scheduler observeScheduler;
    private final CloudDatabase database;

    private Disposable revokeShareDisposable;
    private boolean isDisposed;

    public ManageCoUserViewModel(CoUserInfo coUserInfo, ShareObj shareObj, MailApi mailApi, Scheduler observeScheduler, CloudPreferences preferences, CloudDatabase database, ErrorResolver errorResolver, BaseResources baseResources, BehaviorRelay<Boolean> internetAvailableRelay) {
        super(preferences, errorResolver, baseResources, internetAvailableRelay);
        this.coUserInfo = coUserInfo;
        this.shareObj = shareObj;
        this.api = mailApi;
        this.observeScheduler = observeScheduler;
        this.database = database;
    }

    public CoUserInfo getCoUserInfo(){
        return coUserInfo;
    }

    public ShareObj getShareObj() {
        return shareObj;
    }

    public boolean tryRevokeShare(){
        // Returns whatever ensureInternetConnection returns; the remote step itself reports true
        // when it starts a request and false when one is already pending.
        return ensureInternetConnection(this::tryRevokeShareRemote);
    }

    private boolean tryRevokeShareRemote() {
        // A non-null disposable means a revocation is still running, so a second call returns
        // false without sending another request.
        if(revokeShareDisposable == null){
            // The local delete runs only after the remote delete completes, because fromCallable
            // defers it; a remote error skips it and goes straight to the error branch.
            revokeShareDisposable = api.deleteShare(coUserInfo.shareId).andThen(Completable.fromCallable(() -> deleteShareFromDatabase(coUserInfo.shareId)))
                .observeOn(observeScheduler)
                .subscribe(() -> {
                    invokeIfEventHandlerPresent(ManageCoUserEventHandler::coUserWasRemovedSuccessfully);
                    // Clearing the field on both outcomes lets a later call start a new
                    // revocation.
                    revokeShareDisposable = null;
                }, e -> {
                    showError(e);
                    revokeShareDisposable = null;
                });
            return true;
        }
        return false;
    }

    private Boolean deleteShareFromDatabase(long shareId) throws SQLException {
        // The lambda yields true only if at least one row was removed. A missing row gives false
        // but still completes, since the Completable ignores the value, whereas an SQLException
        // fails the chain and reaches showError.
        return TransactionManager.callInTransaction(database.getConnectionSource(), () -> database.aquireDao(Share.class).deleteById(shareId) > 0);
    }

    @Override
    public void dispose(){
        super.dispose();
        // This class keeps its own flag separate from the base class, so a second dispose does not
        // touch the pending request again.
        if(!isDisposed()){
            if(revokeShareDisposable != null){
                revokeShareDisposable.dispose();
            }
            isDisposed = true;
        }
    }

    @Override
    public boolean isDisposed(){
        return isDisposed;
    }
}
