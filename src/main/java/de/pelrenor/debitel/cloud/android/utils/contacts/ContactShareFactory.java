/*
 * Builds ContactShare entries for a file owner and for shares, and supplies a comparator for
 * sorting them. Each contact is swapped for the one held in Contacts when the e-mail matches. That
 * lookup happens at creation time, so Contacts should be filled before entries are built.
 */
package de.pelrenor.debitel.cloud.android.utils.contacts;

import com.google.common.base.Optional;

import de.pelrenor.debitel.cloud.android.content.entities.FileOwner;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.utils.maps.StringUnifier;

import java.util.Comparator;

public class ContactShareFactory {

    private final Contacts contacts;

    public ContactShareFactory(Contacts contacts) {
        this.contacts = contacts;
    }

    /**
     * Orders by share type first, then puts the isMe contact ahead, then compares unified last
     * name, first name and e-mail in turn.
     */
    public static class ContactShareComparator implements Comparator<ContactShare> {

        private final StringUnifier stringUnifier;

        public ContactShareComparator(StringUnifier stringUnifier) {
            this.stringUnifier = stringUnifier;
        }

        @Override
        public int compare(ContactShare lhs, ContactShare rhs) {
            int diff = lhs.shareType.compareTo(rhs.shareType);

            if (diff == 0) {
                if (isMe(lhs.abstractContact)) {
                    return -1;
                } else if (isMe(rhs.abstractContact)) {
                    return 1;
                }
                // Names pass through the unifier first, so under the lower-casing unifier "berg"
                // and "Berg" tie and the first name decides.
                diff = stringUnifier.unify(lhs.abstractContact.getLastName()).compareTo(stringUnifier.unify(rhs.abstractContact.getLastName()));
                if (diff == 0) {
                    diff = stringUnifier.unify(lhs.abstractContact.getFirstName()).compareTo(stringUnifier.unify(rhs.abstractContact.getFirstName()));
                    if (diff == 0) {
                        diff = stringUnifier.unify(lhs.abstractContact.getEmail()).compareTo(stringUnifier.unify(rhs.abstractContact.getEmail()));
                    }
                }
            }
            return diff;
        }

        private boolean isMe(AbstractContact abstractContact) {
            return abstractContact.isMe().isPresent() && abstractContact.isMe().get();
        }
    }

    public ContactShare getContactShare(FileOwner owner) {
        // Owners carry share id -1, since they have no share record.
        return new ContactShare(getContact(owner), -1, ContactShare.ShareType.OWNER);
    }

    public ContactShare getContactShare(Share share) {
        ContactShare.ShareType st;

        // ACCEPTED maps to USER, REJECTED to DECLINED, and any other status to PENDING.
        switch (share.status) {
            case ACCEPTED:
                st = ContactShare.ShareType.USER;
                break;
            case REJECTED:
                st = ContactShare.ShareType.DECLINED;
                break;
            default:
                st = ContactShare.ShareType.PENDING;
                break;
        }
        return new ContactShare(getContact(share.toContact()), share.id, st);
    }

    private AbstractContact getContact(AbstractContact contact) {
        // Falls back to the given contact when no stored contact has the same unified e-mail.
        final Optional<AbstractContact> nativeContact = contacts.getByEmail(contact.getEmail());
        if (nativeContact.isPresent()) {
            return nativeContact.get();
        } else {
            return contact;
        }
    }
}
