/*
 * Reads contacts from the Android contacts provider and turns each e-mail row into an
 * AndroidContact. provideAndroidContacts first collects structured names per contact id through
 * provideStructuredNames. It then walks the e-mail rows, parses each with unmarshal, and rebuilds
 * it with the structured names stored for that id. The constructor folds the given and middle
 * names into one first name through toInternalRepresentation, so every instance holds only a first
 * and a last name. Picture URIs are derived from the contact id.
 */
package de.pelrenor.debitel.cloud.android.utils.contacts;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Pair;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import de.pelrenor.debitel.cloud.android.utils.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AndroidContact extends AbstractContact {

    /**
     * Row id from the contacts provider; it keys the structured-name lookup and builds the picture
     * URI.
     */
    public final long id;

    public final String email;

    /**
     * Set by the constructor after merging, so it holds the given and middle name together.
     */
    public final String firstName;
    public final String lastName;


    public AndroidContact(long id, String email, String firstName, String middleName, String lastName) {
        this.id = id;
        this.email = email;
        Pair<String, String> names = toInternalRepresentation(firstName, middleName, lastName);
        this.firstName = names.first;
        this.lastName = names.second;
    }

    public String getEmail() {
        return email;
    }
    public String getFirstName() {
        return firstName;
    }
    public String getLastName() {
        return lastName;
    }

    @Override
    public Optional<String> getPictureURL() {
        // Only positive ids get a URI; for id 42 the result is the contacts content URI with 42
        // appended as the last path segment.
        if (id > 0) {
            return Optional.of(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id).toString());
        } else {
            return Optional.absent();
        }
    }

    @Override
    public Optional<Boolean> isMe() {
        // Device contacts never report isMe; an absent value counts as false in
        // ContactShareComparator.
        return Optional.absent();
    }

    /**
     * @param ctx context to work in
     */
    public static List<AndroidContact> provideAndroidContacts(Context ctx) {
        String[] projection = {
                ContactsContract.Data.CONTACT_ID,           // 0
                ContactsContract.CommonDataKinds.Email.DATA,// 1
                ContactsContract.Data.DATA2,                // 2 e-mail type
                ContactsContract.Data.DATA5,                // 3
                ContactsContract.Data.DATA3                 // 4 e-mail label
        };

        // Given, middle and family names live in separate structured-name rows, keyed by contact id.
        final Map<Long, String[]> names = provideStructuredNames(ctx);

        // The query yields one row per e-mail address, so a contact with two addresses produces
        // two entries. Rows without a display name are left out, and the order follows the
        // alternative display name.
        final Cursor contacts = ctx.getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                projection,
                ContactsContract.Contacts.DISPLAY_NAME + " IS NOT NULL AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "'",
                null,
                ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE + " ASC"
        );

        if (contacts != null) {
            final List<AndroidContact> androidContacts = Lists.newArrayListWithCapacity(contacts.getCount());

            try {
                while (contacts.moveToNext()) {
                    AndroidContact emailContact = unmarshal(contacts);
                    String[] name = names.get(emailContact.id);
                    // Contacts without a structured-name row get three null name parts instead of
                    // the e-mail row's columns.
                    if (name == null) {
                        name = new String[3];
                    }
                    // A second instance is built so the names come from the structured-name map
                    // rather than the e-mail row; only the id and the lower-cased e-mail are kept
                    // from unmarshal.
                    androidContacts.add(new AndroidContact(emailContact.id, emailContact.email, name[0], name[1], name[2]));
                }
            } finally {
                // Closing in finally releases the cursor even when unmarshal throws.
                contacts.close();
            }
            return androidContacts;
        } else {
            // A null cursor from the resolver yields an immutable empty list, so callers must not
            // add to the result.
            return Collections.emptyList();
        }
    }

    /**
     *
     * @param contact a cursor of android to parse
     */
    private static AndroidContact unmarshal(final Cursor contact) {
        // The e-mail is lower-cased with a fixed locale so it does not vary with the device
        // locale. Columns 2, 3 and 4 fill the name slots until the caller sets the structured names.
        return new AndroidContact(contact.getLong(contact.getColumnIndex(ContactsContract.Data.CONTACT_ID)),
                contact.getString(contact.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)).toLowerCase(Locale.GERMAN),
                contact.getString(contact.getColumnIndex(ContactsContract.Data.DATA2)),
                contact.getString(contact.getColumnIndex(ContactsContract.Data.DATA5)),
                contact.getString(contact.getColumnIndex(ContactsContract.Data.DATA3))
        );
    }

    private static Map<Long, String[]> provideStructuredNames(Context ctx) {
        final Map<Long, String[]> names = new HashMap<Long, String[]>();
        final Cursor cursor = ctx.getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.CONTACT_ID,
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME},
                ContactsContract.Data.MIMETYPE + "=?",
                new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE},
                null
        );
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // A contact with several structured-name rows keeps only the last one read,
                    // because put overwrites the earlier value.
                    names.put(cursor.getLong(0), new String[]{cursor.getString(1), cursor.getString(2), cursor.getString(3)});
                }
            } finally {
                cursor.close();
            }
        }
        return names;
    }

    private static Pair<String, String> toInternalRepresentation(String firstName, String middleName, String lastName) {
        // Given "Anna", "Maria", "Berg", the result is ("Anna Maria", "Berg"); trim drops the
        // joining space when either part is empty.
        String mergedFirstName = (Utils.nvl(firstName, "") + " " + Utils.nvl(middleName, "")).trim();
        return Pair.create(mergedFirstName, lastName);
    }
}
