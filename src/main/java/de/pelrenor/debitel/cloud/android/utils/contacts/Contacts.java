/*
 * Keeps one contact per e-mail address, with keys unified by the StringUnifier so that differently
 * cased addresses share an entry. initWithAndroidContacts loads device contacts and
 * enrichWithOtherContacts adds further ones. Both go through replacementStrategy, which keeps the
 * first entry for an address unless a later one has strictly higher entropy. getByEmail serves the
 * lookups made by ContactShareFactory.
 */
package de.pelrenor.debitel.cloud.android.utils.contacts;

import android.Manifest;
import android.content.Context;

import com.google.common.base.Optional;

import de.pelrenor.debitel.cloud.android.utils.PermissionsHelper;
import de.pelrenor.debitel.cloud.android.utils.maps.StringKeyUnifiedHashMap;
import de.pelrenor.debitel.cloud.android.utils.maps.StringUnifier;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides android and additional sources.
 */
public class Contacts {

    private final Map<String, AbstractContact> contacts;

    public Contacts(StringUnifier stringUnifier) {

        this.contacts = new StringKeyUnifiedHashMap<AbstractContact>(stringUnifier);
    }

    public void initWithAndroidContacts(Context ctx) {
        // Without the READ_CONTACTS permission nothing is loaded and the map stays as it was.
        if (PermissionsHelper.hasPermission(ctx, Manifest.permission.READ_CONTACTS)) {
            for (AndroidContact contact : AndroidContact.provideAndroidContacts(ctx)) {
                replacementStrategy(contact);
            }
        }
    }

    /**
     * Adds the given contacts unless their e-mail is censored or empty.
     *
     * @param otherContacts Other contacts.
     */
    public void enrichWithOtherContacts(Iterable<? extends AbstractContact> otherContacts) {
        for (AbstractContact contact : otherContacts) {
            if (!isCensoredEmail(contact.getEmail()) && contact.getEntropy() > 0 && StringUtils.length(contact.getEmail()) > 0) {
                replacementStrategy(contact);
            }
        }
    }

    private boolean isCensoredEmail(String email) {
        // Example: "jo@**.de" has '@' at 2 and "**" at 3, so it counts as censored; a missing '@'
        // gives -1 and counts as censored too.
        int atPos = StringUtils.lastIndexOf(email, '@');
        // assume censored if there is no @ or if "**" follows it
        return atPos <= 0 || StringUtils.indexOf(email, "**", atPos) > 0;
    }

    private void replacementStrategy(AbstractContact contact) {
        final Optional<AbstractContact> presentContact = getByEmail(contact.getEmail());
        if (presentContact.isPresent()) {

            // Equal entropy keeps the present entry. Example: "Anna" and "Berg" score 2*3+3 = 9,
            // while empty names score 2*2+2 = 6, so the new contact wins and is wrapped together
            // with the old one.
            if (contact.getEntropy() > presentContact.get().getEntropy()) {
                this.contacts.put(contact.getEmail(), new EnrichedContact(contact, presentContact.get()));
            }
        } else {
            this.contacts.put(contact.getEmail(), contact);
        }
    }

    public Optional<AbstractContact> getByEmail(String email) {
        return Optional.fromNullable(contacts.get(email));
    }
}
