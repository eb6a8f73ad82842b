package de.pelrenor.debitel.cloud.android;

import de.elnonix.mailapi.configuration.ApiClient;
import de.elnonix.mailapi.configuration.ApiWorld;

public final class BuildConfig {

    public static final ApiClient API_CLIENT = ApiClient.PELRENOR_CLOUD;
    public static final ApiWorld API_WORLD = ApiWorld.PELRENOR_DEBITEL;

}
