/*
 * Records the transfer state of one file as a row of the file_transfer table, keyed by file id. It
 * also carries that state between components as a Parcelable inside a Bundle. TransferStatus turns
 * integer codes into states, and any code it does not know becomes FAILED. TransferType provides a
 * display name for each kind of transfer. countOfNonSuccessful queries the table to count the
 * transfers of one type that have not yet succeeded.
 */
package de.pelrenor.debitel.cloud.android.content.entities;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;

@DatabaseTable(tableName = FileTransfer.TABLE_NAME)
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "de.pelrenor.debitel.cloud.android.provider", type = FileTransfer.TABLE_NAME)
@AdditionalAnnotation.DefaultContentUri(authority = "de.pelrenor.debitel.cloud.android.provider", path = FileTransfer.TABLE_NAME)
public class FileTransfer implements Parcelable {

    public static final String TABLE_NAME = "file_transfer";

    public static final String COLUMN_NAME_FILE_ID = "_id";
    public static final String COLUMN_NAME_TRANSFER_ID = "transfer_id";
    public static final String COLUMN_NAME_TRANSFER_TYPE = "transfer_type";
    public static final String COLUMN_NAME_TRANSFER_STATUS = "transfer_status";
    public static final String COLUMN_NAME_PROGRESS_OR_FAIL_REASON = "progress_or_fail_reason";
    public static final String COLUMN_NAME_DURATION = "duration";
    public static final String COLUMN_NAME_EXPECTED_SIZE = "expected_size";
    public static final String COLUMN_NAME_BYTES_TRANSFERRED = "transferred";
    public static final String COLUMN_NAME_ETAG = "etag";

    /**
     * The file id is the primary key, so a file has at most one transfer row, whether upload or
     * download.
     */
    @DatabaseField(columnName = COLUMN_NAME_FILE_ID, id = true)
    public long fileId;

    @DatabaseField(columnName = COLUMN_NAME_TRANSFER_ID)
    public long transferId;

    @DatabaseField(columnName = COLUMN_NAME_TRANSFER_TYPE)
    public TransferType transferType;

    @DatabaseField(columnName = COLUMN_NAME_TRANSFER_STATUS)
    public TransferStatus transferStatus;

    @DatabaseField(columnName = COLUMN_NAME_PROGRESS_OR_FAIL_REASON)
    public String progressOrFailReason;

    @DatabaseField(columnName = COLUMN_NAME_DURATION)
    public long durationSoFar;

    @DatabaseField(columnName = COLUMN_NAME_EXPECTED_SIZE)
    public long expectedSize;

    @DatabaseField(columnName = COLUMN_NAME_BYTES_TRANSFERRED)
    public long transferredSoFar;

    @DatabaseField(columnName = COLUMN_NAME_ETAG)
    public String etag;

    /**
     * Each status uses a distinct single-bit code (1, 2, 4, 8, 16), and from() matches only exact
     * values.
     */
    public enum TransferStatus {
        SUCCESSFUL(0x00000008),
        PENDING(0x00000001),
        RUNNING(0x00000002),
        PAUSED(0x00000004),
        FAILED(0x00000010);

        public final int statusCode;

        private TransferStatus(final int statusCode) {
            this.statusCode = statusCode;
        }

        /**
         * A linear search over the constants. from(2) gives RUNNING, while a code with no exact
         * match, such as 0 or 3 (PENDING and RUNNING bits together), falls through to FAILED.
         */
        public static TransferStatus from(final int statusCode) {
            for (TransferStatus transferStatus : values()) {
                if (transferStatus.statusCode == statusCode) {
                    return transferStatus;
                }
            }
            return FAILED;
        }
    };

    public enum TransferType {
        DOWNLOAD,
        UPLOAD,
        NONE;

        /**
         * Swapping the case and then capitalizing turns "DOWNLOAD" into "download" and then
         * "Download", and turns NONE into "None".
         */
        public String getDisplayName() {
            return StringUtils.capitalize(StringUtils.swapCase(this.name()));
        }
    }

    /**
     * transferType and transferStatus stay null until ORMLite or the caller assigns them.
     */
    public FileTransfer() {
        // empty constructor for persister
    }

    /**
     * True only for a download that has succeeded. Uploads, and downloads in any other status,
     * give false.
     */
    public boolean isDownloadSuccess() {
        return (transferType == TransferType.DOWNLOAD
                && transferStatus == TransferStatus.SUCCESSFUL);
    }

    /**
     * PAUSED, SUCCESSFUL and FAILED all count as not in progress, and so does a null status.
     */
    public boolean isInProgress() {
        return transferStatus == TransferStatus.PENDING
                || transferStatus == TransferStatus.RUNNING;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Enums are written by name() and restored with valueOf, and the field order must match the
     * private Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fileId);
        dest.writeLong(transferId);
        dest.writeString(transferType.name());
        dest.writeString(transferStatus.name());
        dest.writeString(progressOrFailReason);
        dest.writeLong(durationSoFar);
        dest.writeLong(expectedSize);
        dest.writeLong(transferredSoFar);
        dest.writeString(etag);
    }

    private FileTransfer(Parcel in) {
        fileId = in.readLong();
        transferId = in.readLong();
        // valueOf needs the exact constant name that writeToParcel wrote.
        transferType = TransferType.valueOf(in.readString());
        transferStatus = TransferStatus.valueOf(in.readString());
        progressOrFailReason = in.readString();
        durationSoFar = in.readLong();
        expectedSize = in.readLong();
        transferredSoFar = in.readLong();
        etag = in.readString();
    }

    public static final Parcelable.Creator<FileTransfer> CREATOR = new Parcelable.Creator<FileTransfer>() {
        public FileTransfer createFromParcel(Parcel source) {
            return new FileTransfer(source);
        }

        public FileTransfer[] newArray(int size) {
            return new FileTransfer[size];
        }
    };

    /**
     * The default key is the class's canonical name, the same key marshal(Bundle) uses, so the two
     * calls round-trip.
     */
    public static FileTransfer unmarshal(final Bundle bundle) {
        return unmarshal(bundle, FileTransfer.class.getCanonicalName());
    }

    /**
     * Bundle.getParcelable returns null when nothing is stored under the key.
     */
    public static FileTransfer unmarshal(final Bundle bundle, final String key) {
        return bundle.getParcelable(key);
    }

    /**
     * Returns a new Bundle holding only this transfer under the default key.
     */
    public Bundle marshal() {
        final Bundle bundle = new Bundle();
        this.marshal(bundle);
        return bundle;
    }

    public Bundle marshal(String key) {
        final Bundle bundle = new Bundle();
        this.marshal(bundle, key);
        return bundle;
    }

    public void marshal(final Bundle bundle) {
        marshal(bundle, FileTransfer.class.getCanonicalName());
    }

    public void marshal(final Bundle bundle, final String key) {
        bundle.putParcelable(key, this);
    }

    /**
     * Counts rows of the given type whose status is anything but SUCCESSFUL, so pending, running,
     * paused and failed transfers all count. A DAO is obtained from the connection source on each
     * call.
     */
    public static long countOfNonSuccessful(
            final TransferType transferType,
            final ConnectionSource connectionSource) throws SQLException {

        final Dao<FileTransfer, ?> dao = DaoManager.createDao(connectionSource, FileTransfer.class);

        final QueryBuilder<FileTransfer, ?> queryBuilder = dao.queryBuilder();

        queryBuilder
                .where()
                .eq(COLUMN_NAME_TRANSFER_TYPE, transferType)
                .and()
                .ne(COLUMN_NAME_TRANSFER_STATUS, TransferStatus.SUCCESSFUL);

        return queryBuilder.countOf();
    }

}
