/*
 * Maps each environment to its API host; LIVE reads the cloud.api.host system property once, when
 * the enum class initializes.
 */
package de.elnonix.mailapi.configuration;

public enum ApiHost {

  LIVE(System.getProperty("cloud.api.host", "https://api.mail.provider.example")), //
  TEST("https://test-api.mail.provider.example"), //
  STAGE("https://stage-api.mail.provider.example");

  public final String host;

  ApiHost(String host) {
    this.host = host;
  }
}
