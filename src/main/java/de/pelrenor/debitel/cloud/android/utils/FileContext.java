/*
 * Describes the folder a file list shows: either a real folder given by id, parent id and path, or
 * a typed view such as music, documents, photos, favorites or shares, which has a positive file
 * type and folder id 0. Contexts are built from a file entity, a cursor row, a navigation item or
 * the root folder id stored in preferences, and they travel between components as a Parcelable. A
 * positive file type marks the view as typed, which keeps it out of the root check and stops it
 * from creating a local cache directory.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import de.pelrenor.debitel.cloud.android.adapters.NavigationAdapter;
import de.pelrenor.debitel.cloud.android.app.CloudApplication;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.entities.File;

import java.io.FileNotFoundException;

public class FileContext implements Parcelable {
    public final int fileType;
    public final long folderId;
    public final long parentId;
    public final String path;

    /**
     * Root context: the folder id comes from preferences and defaults to 0, parentId gets the same
     * id, and the path is "/".
     */
    private FileContext(Context context) {
        folderId = CloudPreferences.getInstance(context).getLong("de.pelrenor.debitel.cloud.android.content.preferences.ROOT_FOLDER_ID", 0L);
        fileType = 0;
        parentId = folderId;
        path = "/";
    }

    public FileContext(File file) {
        fileType = file.fileType;
        folderId = file.fileId;
        parentId = file.parentFileId;
        path = file.path;
    }

    /**
     * Reads the cursor's current row, so the columns file_type, _id, parent_file_id and path must
     * all be present.
     */
    public FileContext(Cursor cursor) {
        fileType = cursor.getInt(cursor.getColumnIndex("file_type"));
        folderId = cursor.getLong(cursor.getColumnIndex("_id"));
        parentId = cursor.getLong(cursor.getColumnIndex("parent_file_id"));
        path = cursor.getString(cursor.getColumnIndex("path"));
    }

    public FileContext(Context context, NavigationAdapter.NavigationItem navigationItem) {
        switch (navigationItem) {
            case MUSIC:
                fileType = File.FILE_TYPE_MUSIC;
                folderId = 0;
                break;
            case DOCS:
                fileType = File.FILE_TYPE_DOCUMENT;
                folderId = 0;
                break;
            case PHOTOS:
                fileType = File.FILE_TYPE_PHOTO;
                folderId = 0;
                break;
            case FAVORITES:
                fileType = 8;
                folderId = 0;
                break;
            case SHARES:
                fileType = 16;
                folderId = 0;
                break;
            default:
                // Any other navigation item opens the root folder as an untyped context.
                fileType = 0;
                folderId = CloudPreferences.getInstance(context).getLong("de.pelrenor.debitel.cloud.android.content.preferences.ROOT_FOLDER_ID", 0L);
        }

        path = "/";
        parentId = folderId;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing either order breaks
     * unparcelling.
     */
    private FileContext(Parcel source) {
        fileType = source.readInt();
        folderId = source.readLong();
        parentId = source.readLong();
        path = source.readString();
    }

    public static FileContext getRootContext(Context context) {
        return new FileContext(context);
    }

    public java.io.File createTargetDir() throws FileNotFoundException {
        java.io.File targetDir = new java.io.File(CloudApplication.getCloudCacheDir() + path);
        // A typed view or a directory that cannot be created both end in FileNotFoundException.
        if (!isTypedFolder() && (targetDir.exists() || targetDir.mkdirs())) {
            return targetDir;
        }

        throw new FileNotFoundException();
    }

    public boolean isTypedFolder() {
        return fileType > 0;
    }

    public boolean isRootFolder(Context context) {
        return isRootFolder(CloudPreferences.getInstance(context));
    }

    public boolean isRootFolder(CloudPreferences preferences) {
        // A typed view never counts as root, which matters when the stored root id is 0, since
        // typed views also carry folder id 0.
        return !isTypedFolder() && folderId == preferences.getLong("de.pelrenor.debitel.cloud.android.content.preferences.ROOT_FOLDER_ID", 0L);
    }

    public boolean isFavorites() {
        return fileType == 8;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fileType);
        dest.writeLong(folderId);
        dest.writeLong(parentId);
        dest.writeString(path);
    }

    public static final Parcelable.Creator<FileContext> CREATOR =
        new Parcelable.Creator<FileContext>() {
            public FileContext createFromParcel(Parcel source) {
                return new FileContext(source);
            }

            public FileContext[] newArray(int size) {
                return new FileContext[size];
            }
        };

    @Override
    public int describeContents() {

        return 0;
    }
}
