/*
 * Version path segment that provideBaseUrl appends after the API host.
 */
package de.elnonix.mailapi.configuration;

public enum ApiVersion {

  V2_0("v2.0");

  public final String version;

  ApiVersion(String version) {
    this.version = version;
  }
}
