/*
 * Stores one share of a file as a row of the share table, linked to its File by a foreign key, and
 * can be filled by ORMLite, by Gson, from a Cursor or from a Parcel. The static helpers count,
 * list or delete the shares of a file of a given type. Each first resolves the File through one
 * shared helper that returns null when the file is missing. getMyShare keeps only the shares whose
 * contact view reports the current user. toContact presents a share's recipient as an
 * AbstractContact.
 */
package de.pelrenor.debitel.cloud.android.content.entities;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.utils.BooleanHelper;
import de.pelrenor.debitel.cloud.android.utils.contacts.AbstractContact;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@DatabaseTable(tableName = Share.TABLE_NAME)
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "de.pelrenor.debitel.cloud.android.provider", type = Share.TABLE_NAME)
@AdditionalAnnotation.DefaultContentUri(authority = "de.pelrenor.debitel.cloud.android.provider", path = Share.TABLE_NAME)
public class Share implements Parcelable {

    public static final String TABLE_NAME = "share";

    public static final String COLUMN_NAME_ID = "_id";
    public static final String COLUMN_NAME_TYPE = "type";
    public static final String COLUMN_NAME_NAME = "name";
    public static final String COLUMN_NAME_SOURCE = "source";
    public static final String COLUMN_NAME_SHARED_WITH = "shareWith";
    public static final String COLUMN_NAME_URL = "url";
    public static final String COLUMN_NAME_STATUS = "status";
    public static final String COLUMN_NAME_FILE_ID = "file_id";
    public static final String COLUMN_NAME_VALID_TO = "validTo";
    public static final String COLUMN_NAME_MODIFIED = "modified";
    public static final String COLUMN_NAME_FIRST_NAME = "first_name";
    public static final String COLUMN_NAME_LAST_NAME = "last_name";
    public static final String COLUMN_NAME_SHARED_WITH_CID = "share_with_cid";
    public static final String COLUMN_NAME_IS_ME = "is_me";

    public static final String TYPE_PUBLIC = "public";

    public static final String TYPE_PRIVATE = "private";

    // this is supposed to be a cache key, not a column name
    public static final String PENDING_SHARES_CACHE_KEY = "pending_share_cache_key";

    /**
     * Maps integer API codes to states, and fromApiCode returns UNKNOWN for any code not listed,
     * for example 5.
     */
    public static enum Status {
        PENDING(1),
        ACCEPTED(2),
        REJECTED(-1),
        UNKNOWN(0);

        public final int apiCode;

        private Status(final int apiCode) {
            this.apiCode = apiCode;
        }

        public static Status fromApiCode(final int apiCode) {
            for (final Status status : Status.values()) {
                if (status.apiCode == apiCode) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }

    @DatabaseField(columnName = COLUMN_NAME_ID, id = true, generatedId = false)
    public long id;

    @DatabaseField(columnName = COLUMN_NAME_TYPE)
    public String type;

    @DatabaseField(columnName = COLUMN_NAME_NAME)
    public String name;

    @DatabaseField(columnName = COLUMN_NAME_SOURCE)
    public long source;

    @DatabaseField(columnName = COLUMN_NAME_SHARED_WITH)
    public String shareWith;

    @DatabaseField(columnName = COLUMN_NAME_URL)
    public String url;

    /**
     * Stored as the enum name. A stored name that matches no constant is read back as UNKNOWN.
     */
    @DatabaseField(columnName = COLUMN_NAME_STATUS, dataType = DataType.ENUM_STRING, unknownEnumName = "UNKNOWN")
    public Status status;

    /**
     * Only the file's id is stored in file_id, and foreignAutoRefresh loads the whole File
     * whenever a Share is queried. The column may be null.
     */
    @DatabaseField(
            columnName = COLUMN_NAME_FILE_ID,
            foreign = true,
            foreignAutoRefresh = true,
            canBeNull = true)
    public File file;

    /**
     * Stays at Long.MAX_VALUE unless a loader or the caller sets a value.
     */
    @DatabaseField(columnName = COLUMN_NAME_VALID_TO)
    public long validTo = Long.MAX_VALUE;

    @DatabaseField(columnName = COLUMN_NAME_MODIFIED)
    public long modified;

    @DatabaseField(columnName = COLUMN_NAME_FIRST_NAME)
    public String firstname;

    @DatabaseField(columnName = COLUMN_NAME_LAST_NAME)
    public String lastname;

    @DatabaseField(columnName = COLUMN_NAME_SHARED_WITH_CID)
    @SerializedName("share_with_cid")
    public long shareWithCid;

    @DatabaseField(columnName = COLUMN_NAME_IS_ME)
    @SerializedName("isMine")
    public boolean isMine;

    /**
     * Columns are found by name. The file field is not read here and stays null.
     */
    public Share(final Cursor cursor) {

        id = cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_ID));
        source = cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_SOURCE));
        name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_NAME));
        type = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_TYPE));
        shareWith = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_SHARED_WITH));
        url = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_URL));
        validTo = cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_VALID_TO));
        // Unlike the ORMLite path, valueOf has no UNKNOWN fallback, and it throws on a status
        // string that names no constant.
        status = Status.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_STATUS)));
        modified = cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_MODIFIED));
        firstname = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FIRST_NAME));
        lastname = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_LAST_NAME));
        shareWithCid = cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_SHARED_WITH_CID));
        // is_me is read as an int and turned into a boolean through BooleanHelper.
        isMine = BooleanHelper.fromInt(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_IS_ME)));
    }

    public Share() {
        // empty constructor needed for gson&ormlite
    }

    @Override
    public String toString() {
        // Renders the share as its id alone.
        return String.valueOf(id);
    }

    /**
     * The anonymous contact reads this share's fields each time it is called, so it shows later
     * changes to the share. shareWith serves as the email.
     */
    public AbstractContact toContact() {
        return new AbstractContact() {
            @Override
            public String getEmail() {
                return shareWith;
            }

            @Override
            public String getFirstName() {
                return firstname;
            }

            @Override
            public String getLastName() {
                return lastname;
            }

            @Override
            public Optional<String> getPictureURL() {
                return Optional.<String>absent();
            }

            /**
             * Checks if contact is the current user
             *
             * @return true if current user, otherwise false.
             */
            @Override
            public Optional<Boolean> isMe() {
                // isMine is a primitive, so the Optional is never absent.
                return Optional.fromNullable(isMine);
            }
        };
    }

    /**
     * The foreign column is compared against the loaded File, so the file has to be resolved
     * first. This adds a where clause to the builder passed in, and returns null without touching
     * it when the file is not stored.
     */
    private static <T extends StatementBuilder<Share, Long>> T statementByFileIdAndShareType(
            final T statementBuilder, final long fileId, final String shareType, final CloudDatabase dbHelper) throws SQLException {

        final Optional<File> file = File.getByPK(fileId, dbHelper);

        if (file.isPresent()) {

            statementBuilder.where().eq(COLUMN_NAME_FILE_ID, file.get()).and().eq(COLUMN_NAME_TYPE, shareType);

            return statementBuilder;

        } else {

            return null;

        }
    }

    /**
     * Returns 0 when the file is not stored.
     */
    public static long countByFileIdAndShareType(final long fileId, final String shareType, final CloudDatabase dbHelper) throws SQLException {
        final Dao<Share, Long> shareDao = dbHelper.aquireDao(Share.class);

        final QueryBuilder<Share, Long> queryBuilder = statementByFileIdAndShareType(shareDao.queryBuilder(), fileId, shareType, dbHelper);

        return queryBuilder != null ? queryBuilder.countOf() : 0L;
    }

    public static List<Share> getByFileIdAndShareType(final long fileId, final String shareType, final CloudDatabase dbHelper)
        throws SQLException {
        final Dao<Share, Long> shareDao = dbHelper.aquireDao(Share.class);

        final QueryBuilder<Share, Long> queryBuilder =
                statementByFileIdAndShareType(shareDao.queryBuilder(), fileId, shareType, dbHelper);

        // Returns an empty list when the file is not stored.
        return queryBuilder != null ? queryBuilder.query() : Collections.<Share>emptyList();
    }

    public static int deleteByFileIdAndShareType(final long fileId, final String shareType, final CloudDatabase dbHelper)
        throws SQLException {

        final Dao<Share, Long> shareDao = dbHelper.aquireDao(Share.class);

        final DeleteBuilder<Share, Long> deleteBuilder = statementByFileIdAndShareType(shareDao.deleteBuilder(), fileId, shareType, dbHelper);

        // Deletes nothing and returns 0 when the file is not stored.
        return deleteBuilder != null ? deleteBuilder.delete() : 0;
    }

    /**
     * Filters in memory after loading every share of that file and type. Because isMe() is always
     * present, this keeps exactly the shares with isMine true and returns the first in query
     * order, or absent if none match.
     */
    public static Optional<Share> getMyShare(final long fileId, final String shareType, final CloudDatabase dbHelper)
        throws SQLException {

        final Collection<Share> myShares =
                Collections2.filter(getByFileIdAndShareType(fileId, shareType, dbHelper), new Predicate<Share>() {
                    @Override
                    public boolean apply(Share share) {
                        Optional<Boolean> isMe = share.toContact().isMe();
                        return isMe.isPresent() && isMe.get();
                    }
                });

        if (myShares.isEmpty()) {
            return Optional.absent();
        } else {
            return Optional.fromNullable(myShares.iterator().next());
        }
    }

    /**
     * Gson target for an API response that carries a list of shares.
     */
    public static class ApiCreateResponse {

        public List<Share> shares;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor. The file field is not written, so a Share read
     * from a Parcel has a null file.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(source);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(shareWith);
        dest.writeString(url);
        dest.writeLong(validTo);
        // Enum toString() is the constant's name here, which is why valueOf can read it back.
        dest.writeString(status.toString());
        dest.writeLong(modified);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeLong(shareWithCid);
        // The boolean travels as an int produced by BooleanHelper.
        dest.writeInt(BooleanHelper.toInt(isMine));
    }

    public Share(Parcel in) {
        id = in.readLong();
        source = in.readLong();
        name = in.readString();
        type = in.readString();
        shareWith = in.readString();
        url = in.readString();
        validTo = in.readLong();
        status = Status.valueOf(in.readString());
        modified = in.readLong();
        firstname = in.readString();
        lastname = in.readString();
        shareWithCid = in.readLong();
        isMine = BooleanHelper.fromInt(in.readInt());
    }

    public static final Parcelable.Creator<Share> CREATOR = new Parcelable.Creator<Share>() {
        public Share createFromParcel(Parcel source) {
            return new Share(source);
        }

        public Share[] newArray(int size) {
            return new Share[size];
        }
    };

    /**
     * The numbers match the day counts in the names (7, 14 and 30), and UNLIMITED carries 0. Each
     * option also holds the string resource for its label.
     */
    public enum ShareDurationOption {
        ONE_WEEK(7, R.string.share_duration_seven_days),
        TWO_WEEKS(14, R.string.share_duration_two_weeks),
        ONE_MONTH(30, R.string.share_duration_one_month),
        UNLIMITED(0, R.string.share_duration_unlimited);

        private final int duration;
        private final int stringResId;

        ShareDurationOption(final int duration, final int stringResId) {
            this.duration = duration;
            this.stringResId = stringResId;
        }

        public int getDuration() {
            return duration;
        }

        public int getStringResId() {
            return stringResId;
        }
    }
}
