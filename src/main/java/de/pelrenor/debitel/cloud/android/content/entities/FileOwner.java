/*
 * Holds one file owner as a row of the file_owner table, and also serves as an AbstractContact and
 * a Parcelable, so the same object can be read from the database, shown as a contact and passed
 * between components in a Bundle. getByFileId loads the File first and then looks up the owner
 * through the file's ownerId with getByPK. marshal and unmarshal share one Bundle key, so only
 * owners written by marshal can be read back. The factory methods start from a private constructor
 * that fills every string with "" before create overwrites them.
 */
package de.pelrenor.debitel.cloud.android.content.entities;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.utils.contacts.AbstractContact;

import java.sql.SQLException;

@DatabaseTable(tableName = FileOwner.TABLE_NAME)
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "de.pelrenor.debitel.cloud.android.provider", type = FileOwner.TABLE_NAME)
@AdditionalAnnotation.DefaultContentUri(authority = "de.pelrenor.debitel.cloud.android.provider", path = FileOwner.TABLE_NAME)
public class FileOwner extends AbstractContact implements Parcelable {

    public static final String TABLE_NAME = "file_owner";

    public static final String COLUMN_NAME_EMAIL = "email";
    public static final String COLUMN_NAME_FIRST_NAME = "first_name";
    public static final String COLUMN_NAME_LAST_NAME = "last_name";
    public static final String COLUMN_NAME_IS_ME = "is_me";

    /**
     * The primary key is taken from the data rather than generated, so every owner must be given
     * its id, either from the JSON "cid" or through a factory method, before it is saved.
     */
    @DatabaseField(columnName = "_id", id = true, generatedId = false)
    @SerializedName("cid")
    public long id;

    @DatabaseField(columnName = COLUMN_NAME_EMAIL)
    public String email;

    @DatabaseField(columnName = COLUMN_NAME_FIRST_NAME)
    public String firstname;

    @DatabaseField(columnName = COLUMN_NAME_LAST_NAME)
    public String lastname;

    @DatabaseField(columnName = COLUMN_NAME_IS_ME)
    @SerializedName("isMe")
    public boolean isMe;

    /**
     * The strings start as "" rather than null, so createUnknown yields an owner whose getters
     * return empty text.
     */
    private FileOwner(long id, boolean isMe) {
        this.id = id;
        this.isMe = isMe;
        email = "";
        firstname = "";
        lastname = "";
    }

    private FileOwner() {
        // with persister constructor
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getFirstName() {
        return firstname;
    }

    @Override
    public String getLastName() {
        return lastname;
    }

    /**
     * File owners carry no picture, so this is absent on every call.
     */
    @Override
    public Optional<String> getPictureURL() {
        return com.google.common.base.Optional.absent();
    }

    /**
     * isMe is a primitive boolean boxed here, so the Optional is always present and holds true or
     * false.
     */
    @Override
    public Optional<Boolean> isMe() {
        return Optional.fromNullable(isMe);
    }

    /**
     * ORMLite's queryForId returns null when no row has this id, and that becomes an absent
     * Optional. Database errors surface as SQLException.
     */
    public static Optional<FileOwner> getByPK(long id, CloudDatabase db) throws SQLException {
        FileOwner fileOwner = null;

        Dao<FileOwner, Long> fileOwnerDao = db.aquireDao(FileOwner.class);

        fileOwner = fileOwnerDao.queryForId(id);

        return Optional.fromNullable(fileOwner);
    }

    /**
     * Absent when the file is not stored, and also when the file exists but no owner row matches
     * its ownerId.
     */
    public static Optional<FileOwner> getByFileId(long fileId, CloudDatabase helper) throws SQLException {
        Optional<File> file = File.getByPK(fileId, helper);
        if (file.isPresent()) {
            return getByPK(file.get().ownerId, helper);
        } else {
            return Optional.<FileOwner>absent();
        }
    }

    public void marshal(Bundle bundle) {
        bundle.putParcelable("de.pelrenor.debitel.cloud.android.extra.FileOwner", this);
    }

    public static Optional<FileOwner> unmarshal(Bundle bundle) {
        // Absent when the Bundle has no entry under the key that marshal uses.
        return Optional.fromNullable(bundle.getParcelable("de.pelrenor.debitel.cloud.android.extra.FileOwner"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (id, email, first name, last name, isMe) must match the read order in the
     * Parcel constructor, or fields are read into the wrong places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(email);
        dest.writeString(firstname);
        dest.writeString(lastname);
        // The boolean travels as a single byte, 1 or 0, and the constructor turns any nonzero byte
        // back into true.
        dest.writeByte((byte) (isMe ? 1 : 0));
    }

    protected FileOwner(Parcel in) {
        id = in.readLong();
        email = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        isMe = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FileOwner> CREATOR = new Parcelable.Creator<FileOwner>() {
        public FileOwner createFromParcel(Parcel source) {
            return new FileOwner(source);
        }

        public FileOwner[] newArray(int size) {
            return new FileOwner[size];
        }
    };

    // Static Factory methods

    public static FileOwner createUnknown(long id) {
        // For example, createUnknown(42) gives id 42, isMe false, and "" for the email and both
        // names.
        return new FileOwner(id, false);
    }

    /**
     * The given values replace the "" defaults as they are, so passing null leaves that getter
     * returning null.
     */
    public static FileOwner create(long id, String mail, String firstName, String lastName, boolean isMe) {
        FileOwner fileOwner = new FileOwner(id, isMe);
        fileOwner.email = mail;
        fileOwner.firstname = firstName;
        fileOwner.lastname = lastName;
        return fileOwner;
    }

}
