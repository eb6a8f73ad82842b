/*
 * Pairs the public and the private shares of an item; the constructor stores both lists exactly as
 * given.
 */
package de.elnonix.mailapi.entities;

import java.util.List;

public class Shares {

    public Shares(List<PublicShare> publicShares, List<PrivateShare> privateShares) {
        this.publicShares = publicShares;
        this.privateShares = privateShares;
    }

    public final List<PublicShare> publicShares;

    public final List<PrivateShare> privateShares;

}
