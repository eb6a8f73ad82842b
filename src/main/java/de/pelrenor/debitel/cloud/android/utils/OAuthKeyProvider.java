package de.pelrenor.debitel.cloud.android.utils;

import com.google.common.base.Strings;

/**
 * The OAuth client key (the value of the "Basic" header of token requests). It is a setting of
 * the installation, not part of the code: the system property "cloud.oauth.key". Without it the
 * key is empty, which only a stand-in server accepts.
 */
public class OAuthKeyProvider {

    public static final String PROPERTY_OAUTH_KEY = "cloud.oauth.key";

    public String getOAuthKey() {
        return Strings.nullToEmpty(System.getProperty(PROPERTY_OAUTH_KEY));
    }
}
