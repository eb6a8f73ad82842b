/*
 * Binds one Configuration per component, as @Singleton marks it. The Configuration combines fixed
 * LIVE API and OAuth hosts, API version V2_0, world and client values from BuildConfig, and the
 * key returned by a newly created OAuthKeyProvider.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import dagger.Provides;

import de.elnonix.mailapi.configuration.ApiHost;
import de.elnonix.mailapi.configuration.ApiVersion;
import de.elnonix.mailapi.configuration.Configuration;
import de.elnonix.mailapi.configuration.OAuthHost;
import de.pelrenor.debitel.cloud.android.BuildConfig;
import de.pelrenor.debitel.cloud.android.utils.OAuthKeyProvider;

import javax.inject.Singleton;

@dagger.Module
public class ConfigurationModule {

    @Provides
    @Singleton
    public Configuration provideConfiguration() {
        OAuthKeyProvider oAuthKeyProvider = new OAuthKeyProvider();
        return new Configuration(ApiHost.LIVE, ApiVersion.V2_0, BuildConfig.API_WORLD, BuildConfig.API_CLIENT, OAuthHost.LIVE, oAuthKeyProvider.getOAuthKey());
    }
}
