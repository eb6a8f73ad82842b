package de.elnonix.mailapi.entities;

/**
 * A user's login. Written as {"username": ..., "password": ...}; CredentialsModule's serializer
 * adds the "world".
 */
public class Credentials {

    public final String username;
    public final String password;

    public Credentials(final String username, final String password) {
        this.username = username;
        this.password = password;
    }
}
