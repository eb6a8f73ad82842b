/*
 * Immutable bundle of environment choices that MailApiModule reads: API and OAuth hosts, API
 * version, world, client identifier and OAuth key.
 */
package de.elnonix.mailapi.configuration;

public final class Configuration {

  public final ApiHost apiHost;
  public final ApiVersion apiVersion;
  public final ApiWorld apiWorld;
  public final ApiClient apiClient;
  public final OAuthHost oAuthHost;
  /**
   * Read only by provideOAuthService, for the AuthInterceptor of the OAuth client.
   */
  public final String oauthKey;

  public Configuration(ApiHost apiHost,
                       ApiVersion apiVersion,
                       ApiWorld apiWorld,
                       ApiClient apiClient,
                       OAuthHost oAuthHost,
                       String oauthKey) {
    // Arguments are stored as given, with no null checks; a null field fails only when a provider
    // dereferences it.
    this.apiHost = apiHost;
    this.apiVersion = apiVersion;
    this.apiWorld = apiWorld;
    this.apiClient = apiClient;
    this.oAuthHost = oAuthHost;
    this.oauthKey = oauthKey;
  }
}
