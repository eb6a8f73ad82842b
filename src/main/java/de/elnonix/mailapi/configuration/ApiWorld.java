/*
 * Numeric world ids; MailApiModule passes the selected one to CredentialsModule.
 */
package de.elnonix.mailapi.configuration;

public enum ApiWorld {

  PELRENOR_DEBITEL(4), //
  FREENET(2);

  public final int id;

  ApiWorld(int id) {
    this.id = id;
  }
}
