/*
 * Supplies optional certificate pins for a given API host.
 */
package de.elnonix.mailapi.security;

import com.google.common.base.Optional;

import de.elnonix.mailapi.configuration.ApiHost;

public interface CertificatePinProvider {

  Optional<String[]> getCertificatePins(ApiHost apiHost);
}
