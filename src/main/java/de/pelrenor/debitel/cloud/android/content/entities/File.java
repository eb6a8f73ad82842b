package de.pelrenor.debitel.cloud.android.content.entities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

import de.elnonix.io.FileInfo;
import de.pelrenor.debitel.cloud.android.app.CloudApplication;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.daos.FileDao;
import de.pelrenor.debitel.cloud.android.utils.CloudFileUtils;
import de.pelrenor.debitel.cloud.android.utils.FileContext;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;

/**
 * A file or folder of the cloud. Ids from the server are positive; a file created on the device
 * gets a negative id until its upload is done (see UploadOneFileStep). The local copy lives under
 * the cloud cache dir at the file's cloud path.
 */
@DatabaseTable(tableName = File.TABLE_NAME, daoClass = FileDao.class)
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "de.pelrenor.debitel.cloud.android.provider", type = File.TABLE_NAME)
@AdditionalAnnotation.DefaultContentUri(authority = "de.pelrenor.debitel.cloud.android.provider", path = File.TABLE_NAME)
public class File implements FileInfo, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "file";

    public static final String MIME_TYPE_FOLDER = "httpd/unix-directory";

    /**
     * Bits of file_type, the same codes as FileContext uses for its typed views.
     */
    public static final int FILE_TYPE_PHOTO = 1;
    public static final int FILE_TYPE_MUSIC = 2;
    public static final int FILE_TYPE_DOCUMENT = 32;

    /**
     * Local ids count down from here; -1 - (ms since epoch) keeps them apart across restarts.
     */
    private static final AtomicLong sNextLocalId = new AtomicLong(-1L - System.currentTimeMillis());

    private static final String BUNDLE_KEY = File.class.getCanonicalName();

    private static final String SCHEME_MAIL_API = "mailapi";

    /**
     * Sizes of an image kept beside the file. The thumbnail sits in a hidden sub folder of the
     * file's local folder, under the file's name.
     */
    public enum ImageSize {
        ORIGINAL(null),
        THUMBNAIL(".thumbnails");

        private final String folderName;

        ImageSize(String folderName) {
            this.folderName = folderName;
        }
    }

    @DatabaseField(columnName = "_id", id = true)
    public long fileId;

    @DatabaseField(columnName = "parent_file_id", index = true)
    public long parentFileId;

    @DatabaseField(columnName = "name")
    public String name;

    /**
     * Cloud path including the name, e.g. "/Photos/a.jpg".
     */
    @DatabaseField(columnName = "path")
    public String path;

    @DatabaseField(columnName = "etag")
    public String etag;

    @DatabaseField(columnName = "size")
    public long size;

    /**
     * Seconds since the epoch.
     */
    @DatabaseField(columnName = "last_modified")
    public long mtime;

    @DatabaseField(columnName = "mime_type")
    public String mimeType;

    @DatabaseField(columnName = "display_name", defaultValue = "")
    public String displayName;

    @DatabaseField(columnName = "merged_file_info")
    public String mergedFileInfo;

    @DatabaseField(columnName = "file_type", defaultValue = "0")
    public int fileType;

    @DatabaseField(columnName = "is_favorite")
    public boolean isFavorite;

    @DatabaseField(columnName = "has_reminder")
    public boolean hasReminder;

    @DatabaseField(columnName = "is_search_result")
    public boolean isEnclosedInSearch;

    /**
     * Seconds since the epoch; Long.MAX_VALUE for a public share without end, 0 without one.
     */
    @DatabaseField(columnName = "public_share_max_time")
    public long publicShareMaxTime;

    @DatabaseField(columnName = "private_share_count")
    public int privateShareCount;

    /**
     * Shared with the user by someone else.
     */
    @DatabaseField(columnName = "is_share")
    public boolean isShare;

    @DatabaseField(columnName = "is_pending_share")
    public boolean isPendingShare;

    @DatabaseField(columnName = "thumbnail_url")
    public String thumbnailUrl;

    /**
     * Creation date (EXIF date for photos), seconds since the epoch.
     */
    @DatabaseField(columnName = "date")
    public long date;

    @DatabaseField(columnName = "has_share")
    public boolean hasShare;

    @DatabaseField(columnName = "owner_id")
    public long ownerId;

    @DatabaseField(columnName = "owner_name")
    public String ownerName;

    @DatabaseField(columnName = "artist")
    public String artist;

    @DatabaseField(columnName = "has_geo_data")
    public boolean hasGeoData;

    /**
     * Shares that came with the file from the server. Not a column: the shares are stored in
     * their own table by whoever needs them.
     */
    public transient Collection<Share> shareInfos;

    public File() {
        // empty constructor for the persister
    }

    /**
     * A new local file named name in the folder of fileContext, e.g. an auto upload. The mime
     * type is taken from the name's extension.
     */
    public File(Context context, String name, long size, FileContext fileContext) {
        this(context, name, size, null, fileContext);
    }

    /**
     * A new local file for an imported copy, which already lies in the local folder of
     * fileContext.
     */
    public File(Context context, java.io.File localFile, String mimeType, FileContext fileContext) {
        this(context, localFile.getName(), localFile.length(), mimeType, fileContext);
    }

    public File(Context context, String name, long size, String mimeType, FileContext fileContext) {
        fileId = sNextLocalId.getAndDecrement();
        // A typed view (photos, documents, ...) is no folder: its new files go to the root folder.
        parentFileId = fileContext.isTypedFolder()
                ? FileContext.getRootContext(context).folderId
                : fileContext.folderId;
        this.name = name;
        path = childPath(fileContext.isTypedFolder() ? "/" : fileContext.path, name);
        etag = "";
        this.size = size;
        mtime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        date = mtime;
        this.mimeType = mimeType;
        thumbnailUrl = "";
        ownerName = "";
        artist = "";
        shareInfos = new ArrayList<>();

        prepareMimeType();
        prepareMergedFileInfo(context);
        prepareDisplayName();
        parseFileType();
    }

    private static String childPath(String folderPath, String name) {
        return StringUtils.removeEnd(Strings.nullToEmpty(folderPath), "/") + "/" + name;
    }

    public static Optional<File> getByPK(long id, CloudDatabase db) throws SQLException {
        Dao<File, Long> fileDao = db.aquireDao(File.class);
        return Optional.fromNullable(fileDao.queryForId(id));
    }

    public boolean isFolder() {
        return MIME_TYPE_FOLDER.equals(mimeType);
    }

    // ---- local copy

    public java.io.File getLocalPathAsFile() {
        return new java.io.File(CloudApplication.getCloudCacheDir() + Strings.nullToEmpty(path));
    }

    public java.io.File getLocalPathAsFile(ImageSize imageSize) {
        java.io.File original = getLocalPathAsFile();
        if (imageSize.folderName == null) {
            return original;
        }
        return new java.io.File(new java.io.File(original.getParentFile(), imageSize.folderName), original.getName());
    }

    /**
     * The folder the download of this file is written to.
     */
    public java.io.File determineDownloadDestination() {
        return getLocalPathAsFile().getParentFile();
    }

    /**
     * Creates the local folder of this file and its thumbnail folder. True if both exist after.
     */
    public boolean mkdirs() {
        java.io.File folder = isFolder() ? getLocalPathAsFile() : determineDownloadDestination();
        java.io.File thumbnails = getLocalPathAsFile(ImageSize.THUMBNAIL).getParentFile();
        return (folder.isDirectory() || folder.mkdirs()) && (thumbnails.isDirectory() || thumbnails.mkdirs());
    }

    public boolean hasLocalFile() {
        return getLocalPathAsFile().isFile();
    }

    /**
     * Deletes the local copy and its thumbnail. A folder's local folder is left alone, because it
     * holds the copies of other files.
     */
    public boolean deleteLocalFileIfExists() {
        if (isFolder()) {
            return false;
        }
        java.io.File thumbnail = getLocalPathAsFile(ImageSize.THUMBNAIL);
        if (thumbnail.isFile()) {
            thumbnail.delete();
        }
        java.io.File localFile = getLocalPathAsFile();
        return localFile.isFile() && localFile.delete();
    }

    // ---- FileInfo

    /**
     * The local copy when there is one, otherwise a "mailapi" uri ending in the file id, which
     * MailApiUriContentsResolver downloads.
     */
    @Override
    public Uri getLocation() {
        if (hasLocalFile()) {
            return Uri.fromFile(getLocalPathAsFile());
        }
        return new Uri.Builder().scheme(SCHEME_MAIL_API).authority("files").appendPath(String.valueOf(fileId)).build();
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public long getSize() {
        return size;
    }

    // ---- preparing the derived columns

    /**
     * Keeps what only the device knows from the stored row (favourite, reminder, search and
     * share flags), then fills the derived columns. storedFile may be null for a new file.
     */
    public void prepareForDB(Context context, File storedFile) {
        if (storedFile != null) {
            isFavorite = storedFile.isFavorite;
            hasReminder = storedFile.hasReminder;
            isEnclosedInSearch = storedFile.isEnclosedInSearch;
            isShare = isShare || storedFile.isShare;
            isPendingShare = isPendingShare || storedFile.isPendingShare;
            if (StringUtils.isEmpty(ownerName)) {
                ownerName = storedFile.ownerName;
            }
        }
        prepareMimeType();
        prepareMergedFileInfo(context);
        prepareDisplayName();
        parseFileType();
    }

    /**
     * The second line of a list entry: the inviting owner for a pending share, the date for a
     * folder, size and date for a file.
     */
    public void prepareMergedFileInfo(Context context) {
        String modified = Utils.prettyDateString(new Date(TimeUnit.SECONDS.toMillis(mtime)));
        if (isPendingShare && StringUtils.isNotEmpty(ownerName)) {
            mergedFileInfo = ownerName;
        } else if (isFolder()) {
            mergedFileInfo = modified;
        } else {
            mergedFileInfo = Utils.prettyDataSize(size, false) + ", " + modified;
        }
    }

    /**
     * Fills a missing or generic mime type from the name's extension.
     */
    public void prepareMimeType() {
        if (Strings.isNullOrEmpty(mimeType) || "application/octet-stream".equals(mimeType)) {
            String extension = name != null ? CloudFileUtils.splitIntoPathNameAndExtension(name)[2] : null;
            String guessed = extension != null
                    ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH))
                    : null;
            mimeType = Strings.isNullOrEmpty(guessed) ? "application/octet-stream" : guessed;
        }
    }

    public void prepareDisplayName() {
        if (StringUtils.isNotEmpty(name)) {
            displayName = name;
        } else {
            displayName = StringUtils.defaultString(StringUtils.substringAfterLast(path, "/"));
        }
    }

    /**
     * Sets the photo, music or document bit of file_type from the mime type.
     */
    public void parseFileType() {
        String type = Strings.nullToEmpty(mimeType).toLowerCase(Locale.ENGLISH);
        if (isFolder()) {
            fileType = 0;
        } else if (type.startsWith("image/")) {
            fileType = FILE_TYPE_PHOTO;
        } else if (type.startsWith("audio/")) {
            fileType = FILE_TYPE_MUSIC;
        } else if (type.startsWith("text/")
                || type.equals("application/pdf")
                || type.equals("application/rtf")
                || type.equals("application/msword")
                || type.startsWith("application/vnd.ms-")
                || type.startsWith("application/vnd.openxmlformats-officedocument")
                || type.startsWith("application/vnd.oasis.opendocument")) {
            fileType = FILE_TYPE_DOCUMENT;
        } else {
            fileType = 0;
        }
    }

    /**
     * The id alone: ORMLite writes an entity passed to in()/notIn() on "_id" with its toString.
     */
    @Override
    public String toString() {
        return String.valueOf(fileId);
    }

    // ---- Bundle

    public void marshal(Bundle bundle) {
        bundle.putParcelable(BUNDLE_KEY, this);
    }

    /**
     * Absent when the bundle is null or holds no file.
     */
    public static Optional<File> unmarshal(Bundle bundle) {
        if (bundle == null) {
            return Optional.absent();
        }
        bundle.setClassLoader(File.class.getClassLoader());
        return Optional.fromNullable(bundle.getParcelable(BUNDLE_KEY));
    }

    // ---- Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match File(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fileId);
        dest.writeLong(parentFileId);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(etag);
        dest.writeLong(size);
        dest.writeLong(mtime);
        dest.writeString(mimeType);
        dest.writeString(displayName);
        dest.writeString(mergedFileInfo);
        dest.writeInt(fileType);
        dest.writeInt(isFavorite ? 1 : 0);
        dest.writeInt(hasReminder ? 1 : 0);
        dest.writeInt(isEnclosedInSearch ? 1 : 0);
        dest.writeLong(publicShareMaxTime);
        dest.writeInt(privateShareCount);
        dest.writeInt(isShare ? 1 : 0);
        dest.writeInt(isPendingShare ? 1 : 0);
        dest.writeString(thumbnailUrl);
        dest.writeLong(date);
        dest.writeInt(hasShare ? 1 : 0);
        dest.writeLong(ownerId);
        dest.writeString(ownerName);
        dest.writeString(artist);
        dest.writeInt(hasGeoData ? 1 : 0);
        dest.writeTypedList(shareInfos == null ? null : new ArrayList<>(shareInfos));
    }

    protected File(Parcel in) {
        fileId = in.readLong();
        parentFileId = in.readLong();
        name = in.readString();
        path = in.readString();
        etag = in.readString();
        size = in.readLong();
        mtime = in.readLong();
        mimeType = in.readString();
        displayName = in.readString();
        mergedFileInfo = in.readString();
        fileType = in.readInt();
        isFavorite = in.readInt() != 0;
        hasReminder = in.readInt() != 0;
        isEnclosedInSearch = in.readInt() != 0;
        publicShareMaxTime = in.readLong();
        privateShareCount = in.readInt();
        isShare = in.readInt() != 0;
        isPendingShare = in.readInt() != 0;
        thumbnailUrl = in.readString();
        date = in.readLong();
        hasShare = in.readInt() != 0;
        ownerId = in.readLong();
        ownerName = in.readString();
        artist = in.readString();
        hasGeoData = in.readInt() != 0;
        shareInfos = in.createTypedArrayList(Share.CREATOR);
    }

    public static final Parcelable.Creator<File> CREATOR = new Parcelable.Creator<File>() {
        public File createFromParcel(Parcel source) {
            return new File(source);
        }

        public File[] newArray(int size) {
            return new File[size];
        }
    };
}
