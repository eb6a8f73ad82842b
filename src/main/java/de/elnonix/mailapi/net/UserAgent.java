/*
 * Supplies the User-Agent string that the client header interceptor prepends.
 */
package de.elnonix.mailapi.net;

public interface UserAgent {
  String getUserAgent();
}
