/*
 * Parcelable share request for one file id. The first constructor makes a private share with a
 * display name and unlimited duration; the second makes a public share with a chosen duration and
 * an empty display name. Both enums are written by name and read back with valueOf, so
 * writeToParcel and the Parcel constructor must keep the same field order. marshal and unmarshal
 * keep it in a Bundle under the class's canonical name.
 */
package de.pelrenor.debitel.cloud.android.entities;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import de.pelrenor.debitel.cloud.android.content.entities.Share;

public class ShareObj implements Parcelable {

    public final long fileIdToShare;
    public final Type type;
    public final Share.ShareDurationOption validDays;
    public final String displayName;

    public ShareObj(long fileIdToShare, String displayName) {
        this.fileIdToShare = fileIdToShare;
        this.displayName = displayName;
        this.type = Type.PRIVATE;
        this.validDays = Share.ShareDurationOption.UNLIMITED;
    }

    public ShareObj(long fileIdToShare, Share.ShareDurationOption validDays) {
        this.fileIdToShare = fileIdToShare;
        this.type = Type.PUBLIC;
        this.validDays = validDays;
        this.displayName = "";
    }

    /**
     * Reads fields in the exact order they were written: id, type name, duration name, display
     * name. A renamed enum constant makes valueOf throw IllegalArgumentException for parcels
     * written before the rename.
     */
    protected ShareObj(Parcel in) {
        this.fileIdToShare = in.readLong();
        this.type = Type.valueOf(in.readString());
        this.validDays = Share.ShareDurationOption.valueOf(in.readString());
        this.displayName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fileIdToShare);
        dest.writeString(type.name());
        dest.writeString(validDays.name());
        dest.writeString(displayName);
    }

    public void marshal(Bundle outState) {
        outState.putParcelable(ShareObj.class.getCanonicalName(), this);
    }

    /**
     * Bundle.getParcelable returns null when nothing is stored under the key, so callers must
     * handle a null result.
     */
    public static ShareObj unmarshal(Bundle bundle) {
        return bundle.getParcelable(ShareObj.class.getCanonicalName());
    }

    public static final Creator<ShareObj> CREATOR = new Creator<ShareObj>() {
        @Override
        public ShareObj createFromParcel(Parcel in) {
            return new ShareObj(in);
        }

        @Override
        public ShareObj[] newArray(int size) {
            return new ShareObj[size];
        }
    };

    public enum Type {PUBLIC, PRIVATE}
}
