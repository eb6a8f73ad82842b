/*
 * Returns absent for every host, so no pins are ever supplied.
 */
package de.elnonix.mailapi.security;

import com.google.common.base.Optional;

import de.elnonix.mailapi.configuration.ApiHost;

public class EmptyCertificatePinProvider implements CertificatePinProvider {

  @Override public Optional<String[]> getCertificatePins(ApiHost apiHost) {
    return Optional.absent();
  }
}
