/*
 * Immutable holder for one co-user of a share: the share id, which is used when revoking, plus the
 * name and email.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.administer.couser;

public class CoUserInfo  {

    public final long shareId;
    public final String fullName;
    public final String email;

    public CoUserInfo(long shareId, String fullName, String email) {
        this.shareId = shareId;
        this.fullName = fullName;
        this.email = email;
    }

}
