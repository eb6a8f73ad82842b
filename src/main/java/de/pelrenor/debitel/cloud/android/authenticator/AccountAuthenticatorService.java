/*
 * Bound service that gives the Android account framework the binder of an injected account
 * authenticator. The authenticator comes from a service-level component built on top of the
 * application component.
 */
package de.pelrenor.debitel.cloud.android.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.content.Intent;
import android.os.IBinder;

import de.elnonix.dagger2.app.DaggerService;
import de.pelrenor.debitel.cloud.android.dagger.components.AuthenticatorServiceComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.DaggerAuthenticatorServiceComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.AuthenticatorServiceModule;

import javax.inject.Inject;

/**
 * Authentication Service called by the Android system in order to allow to
 * register or check login credentials against this application.
 */
public class AccountAuthenticatorService extends DaggerService<AuthenticatorServiceComponent, CloudApplicationComponent> {

    @Inject
    protected AbstractAccountAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        // Relies on injection having filled authenticator; if it is still null this throws
        // NullPointerException.
        return authenticator.getIBinder();
    }

    @Override
    protected void onInject(AuthenticatorServiceComponent component) {
        component.inject(this);
    }

    @Override
    protected AuthenticatorServiceComponent setupComponent(CloudApplicationComponent applicationComponent) {
        // The result depends on the application component, so bindings that component exposes are
        // available here together with those of a fresh AuthenticatorServiceModule.
        return DaggerAuthenticatorServiceComponent.builder()
                .cloudApplicationComponent(applicationComponent)
                .authenticatorServiceModule(new AuthenticatorServiceModule())
                .build();
    }
}
