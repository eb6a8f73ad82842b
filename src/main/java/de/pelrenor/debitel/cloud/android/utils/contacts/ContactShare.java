/*
 * Turns a contact plus its share state into one row of string columns for a MatrixCursor.
 * createMatrixCursorRow fills the columns in exactly the order getMatrixCursorHeader names them,
 * so the two must change together.
 */
package de.pelrenor.debitel.cloud.android.utils.contacts;

import android.content.Context;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.utils.BooleanHelper;

import org.apache.commons.lang3.StringUtils;

public class ContactShare {

    public final long shareId;

    public final AbstractContact abstractContact;
    public final ShareType shareType;

    public ContactShare(AbstractContact abstractContact, long shareId, ShareType shareType) {
        this.abstractContact = abstractContact;
        this.shareType = shareType;
        this.shareId = shareId;
    }

    public static String[] getMatrixCursorHeader() {
        return new String[]{"_id", "email", "full_name", "picture_uri", "share_type", "can_show_full_name", "is_me"};
    }

    public String[] createMatrixCursorRow(Context ctx) {
        return new String[] {
                Long.toString(shareId),
                abstractContact.getEmail(),
                (StringUtils.defaultString(abstractContact.getFirstName()) + " " + StringUtils.defaultString(abstractContact.getLastName())).trim(),
                abstractContact.getPictureURL().isPresent() ? abstractContact.getPictureURL().get() : "",
                ctx.getString(shareType.stringResId),
                Integer.toString(BooleanHelper.toInt(StringUtils.isNotEmpty(abstractContact.getFirstName()) || StringUtils.isNotEmpty(abstractContact.getLastName()))),
                Integer.toString(BooleanHelper.toInt(abstractContact.isMe().isPresent() ? abstractContact.isMe().get() : false))
        };
    }

    /**
     * Declaration order matters: ContactShareComparator sorts by ordinal, placing owners first and
     * declined shares last.
     */
    public enum ShareType {
        OWNER(R.string.owner),
        USER(R.string.user),
        PENDING(R.string.pending),
        DECLINED(R.string.share_declined);

        public final int stringResId;

        ShareType(int stringResId) {
            this.stringResId = stringResId;
        }
    }
}
