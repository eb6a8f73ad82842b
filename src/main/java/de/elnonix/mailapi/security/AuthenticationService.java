/*
 * Declares an injected AndroidAccountAuthenticator field for concrete Dagger services to populate
 * and use.
 */
package de.elnonix.mailapi.security;

import de.elnonix.dagger2.app.DaggerService;

import javax.inject.Inject;

public abstract class AuthenticationService<SC, AppC> extends DaggerService<SC, AppC> {
    @Inject AndroidAccountAuthenticator accountAuthenticator;
}
