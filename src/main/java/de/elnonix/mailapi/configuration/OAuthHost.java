/*
 * Maps each environment to its OAuth base URL with explicit port 443; LIVE reads cloud.oauth.host
 * once, at class initialization.
 */
package de.elnonix.mailapi.configuration;

public enum OAuthHost {

    LIVE(System.getProperty("cloud.oauth.host", "https://oauth.provider.example:443")), //
    TEST("https://test-oauth.provider.example:443"), //
    STAGE("https://stage-oauth.provider.example:443");

    public final String host;

    OAuthHost(String host) {
        this.host = host;
    }
}
