/*
 * Dagger module that supplies the Android account authenticator as an AndroidAccountAuthenticator,
 * wired to the OAuth service, account accessor provider and error resolver from the graph.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.accounts.AbstractAccountAuthenticator;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.elnonix.mailapi.security.AndroidAccountAuthenticator;
import de.pelrenor.debitel.cloud.android.activities.LoginActivity;

/**
 * Provides the account authenticator, which uses {@link LoginActivity} for logging in.
 */
@Module
public class AuthenticatorServiceModule {

    public AuthenticatorServiceModule() {
    }

    @Provides
    public AbstractAccountAuthenticator getAuthenticator(Context context, OAuthService oAuthService, AccountAccessorProvider
            accountAccessorProvider, ErrorResolver errorResolver) {
        // LoginActivity.class is passed as a fixed class literal, so injection cannot change which
        // activity the authenticator is given.
        return new AndroidAccountAuthenticator(context, LoginActivity.class, oAuthService, accountAccessorProvider, errorResolver);
    }

}
