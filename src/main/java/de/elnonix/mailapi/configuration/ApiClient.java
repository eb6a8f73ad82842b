/*
 * Lists the client kinds, each with the identifier string that MailApiModule passes to
 * ClientHeadersInterceptor.
 */
package de.elnonix.mailapi.configuration;

public enum ApiClient {

  FREENET_CLOUD("<CLOUD_CLIENT_ID_A>"), //
  PELRENOR_CLOUD("<CLOUD_CLIENT_ID_B>"), //
  FREENET_MAIL("<MAIL_CLIENT_ID_A>"), //
  PELRENOR_MAIL("<MAIL_CLIENT_ID_B>");

  public final String identifier;

  ApiClient(String identifier) {
    this.identifier = identifier;
  }
}
