/*
 * Placeholder contact whose only content is a localized last name from resources; its e-mail and
 * first name are empty, and it is never marked as the user.
 */
package de.pelrenor.debitel.cloud.android.utils.contacts;

import android.content.Context;

import com.google.common.base.Optional;

import de.pelrenor.debitel.cloud.android.R;

public class UnknownContact extends AbstractContact {

    private final Context ctx;

    public UnknownContact(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String getLastName() {
        return ctx.getString(R.string.unknown_contact);
    }

    @Override
    public Optional<String> getPictureURL() {
        return Optional.absent();
    }

    @Override
    public Optional<Boolean> isMe() {
        return Optional.of(false);
    }

    @Override
    public String getEmail() {
        // Contacts.enrichWithOtherContacts skips contacts with an empty e-mail like this one.
        return "";
    }

    @Override
    public String getFirstName() {
        return "";
    }
}
