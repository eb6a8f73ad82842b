/*
 * Callback interface extending EventHandler. A successful login reports the account accessor and
 * whether it is new; the other methods signal single user actions that carry no data.
 */
package de.pelrenor.debitel.cloud.android.ui.login;

import de.elnonix.mailapi.security.AccountAccessor;
import de.pelrenor.debitel.cloud.android.ui.EventHandler;

public interface LoginEventHandler extends EventHandler {

    void onLoginSuccessful(AccountAccessor accessor, boolean newAccount);

    void onForgotPasswordClicked();

    void onOpenLoginManagerClicked();

    void onImprintClicked();

    void onCloudInformationClicked();

    void onHideKeyboardClicked();

}
