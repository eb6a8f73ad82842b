/*
 * Parcelable pair of a local file and its content type. It can expose the file as a plain file Uri
 * or as a FileProvider content Uri. Parcelling writes the absolute path and then the content type,
 * and the Parcel constructor reads them in that order.
 */
package de.pelrenor.debitel.cloud.android.fileimport;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileContainer implements Parcelable {

    private final File file;
    private final String contentType;

    public FileContainer(File file, String contentType) {
        this.file = file;
        this.contentType = contentType;
    }

    protected FileContainer(Parcel in) {
        this(new File(in.readString()), in.readString());
    }

    public File getFile() {
        return file;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * A file-scheme Uri; from Android 7 (API 24) passing one to another app in an intent is
     * refused, which is why ImportType switches to the content Uri there.
     */
    public Uri getFileUri() {
        return Uri.fromFile(file);
    }

    /**
     * The authority is the application's package name plus ".fileprovider" and must match a
     * provider declared in the manifest; getUriForFile throws IllegalArgumentException for a file
     * outside that provider's configured paths.
     */
    public Uri getFileProviderContentUri(Context context) {
        return FileProvider.getUriForFile(context,
            context.getApplicationContext().getPackageName() + ".fileprovider",
            file);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(file.getAbsolutePath());
        dest.writeString(contentType);
    }

    public static final Creator<FileContainer> CREATOR = new Creator<FileContainer>() {
        @Override
        public FileContainer createFromParcel(Parcel in) {
            return new FileContainer(in);
        }

        @Override
        public FileContainer[] newArray(int size) {
            return new FileContainer[size];
        }
    };
}
