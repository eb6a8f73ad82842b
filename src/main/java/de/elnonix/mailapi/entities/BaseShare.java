/*
 * Immutable fields shared by every share; subclasses pass all seven values up through the
 * constructor.
 */
package de.elnonix.mailapi.entities;

import java.util.Date;

public abstract class BaseShare {
    public final long id;
    public final long fileId;
    public final long cid;
    public final String url;
    public final String name;
    public final Date created;
    public final Date modified;

    /**
     * Parameter order differs from field order: cid comes before fileId and url comes last, so
     * positional arguments must follow this order.
     */
    public BaseShare(final long id, final long cid, final long fileId, final String name, final Date created,
                     final Date modified, final String url) {
        this.id = id;
        this.cid = cid;
        this.fileId = fileId;
        this.name = name;
        this.created = created;
        this.modified = modified;
        this.url = url;
    }
}
