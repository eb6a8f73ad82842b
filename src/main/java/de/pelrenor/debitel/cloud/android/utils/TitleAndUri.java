/*
 * Carries a title, a Uri and a checkbox flag as one immutable value that can pass through a
 * Parcel. writeToParcel and the private Parcel constructor must keep the same field order: string,
 * Uri, then the flag as an int converted through BooleanHelper.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a title, a uri and whether checkboxes are shown.
 */
public class TitleAndUri implements Parcelable {
    public final String title;
    public final Uri uri;
    public final boolean hasCheckboxes;

    public TitleAndUri(String title, Uri uri, boolean hasCheckboxes) {
        this.title = title;
        this.uri = uri;
        this.hasCheckboxes = hasCheckboxes;
    }

    public TitleAndUri(String title, String assetUri, boolean hasCheckboxes) {
        this(title, Uri.parse("file:///android_asset/" + assetUri), hasCheckboxes);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeParcelable(uri, flags);
        int b = BooleanHelper.toInt(hasCheckboxes);
        out.writeInt(b);
    }

    @SuppressWarnings("hiding")
    public static final Creator<TitleAndUri> CREATOR = new Creator<TitleAndUri>() {
        @Override
        public TitleAndUri createFromParcel(Parcel source) {
            return new TitleAndUri(source);
        }

        @Override
        public TitleAndUri[] newArray(int size) {
            return new TitleAndUri[size];
        }
    };

    private TitleAndUri(Parcel source) {
        // Reads in exactly the order writeToParcel wrote; changing one side without the other
        // corrupts every field after the change.
        this(source.readString(), (Uri) source.readParcelable(Uri.class.getClassLoader()), BooleanHelper.fromInt(source.readInt()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Expects a string array resource with at least three items: title, Uri text, and a flag where
     * only "true" in any case gives true. Fewer items throw ArrayIndexOutOfBoundsException.
     */
    public static TitleAndUri fromArrayRes(Context context, int arrayRes) {
        String[] data = context.getResources().getStringArray(arrayRes);
        String title = data[0];
        Uri uri = Uri.parse(data[1]);
        boolean hasCheckboxes = Boolean.parseBoolean(data[2]);
        return new TitleAndUri(title, uri, hasCheckboxes);
    }

}
