/*
 * Dagger component whose single method fills the injected members of AccountAuthenticatorService.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.authenticator.AccountAuthenticatorService;

@Component
public interface AuthenticatorServiceComponent {

    void inject(AccountAuthenticatorService service);

}
