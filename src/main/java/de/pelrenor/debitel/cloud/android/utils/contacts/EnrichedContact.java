/*
 * Merges a newer contact with an older one for the same address. Names and e-mail come from the
 * newer contact, the picture from the older one when it has one, and isMe from the newer one when
 * present.
 */
package de.pelrenor.debitel.cloud.android.utils.contacts;

import com.google.common.base.Optional;

/**
 * Combines two contacts with the same e-mail address.
 *
 */
public class EnrichedContact extends AbstractContact {

    private final AbstractContact newContact;
    private final AbstractContact oldContact;

    /**
     * Assertion newContact.entropy > oldContact.entropy
     */
    public EnrichedContact(AbstractContact newContact, AbstractContact oldContact) {
        this.newContact = newContact;
        this.oldContact = oldContact;
    }

    @Override
    public String getEmail() {
        return newContact.getEmail();
    }

    @Override
    public String getFirstName() {
        return newContact.getFirstName();
    }

    @Override
    public String getLastName() {
        return newContact.getLastName();
    }

    @Override
    public Optional<String> getPictureURL() {
        return (oldContact.getPictureURL().isPresent() ? oldContact : newContact).getPictureURL();
    }

    @Override
    public Optional<Boolean> isMe() {
        // Either side may itself be an EnrichedContact, so repeated replacements nest and resolve
        // the same way.
        return (newContact.isMe().isPresent() ? newContact : oldContact).isMe();
    }
}
