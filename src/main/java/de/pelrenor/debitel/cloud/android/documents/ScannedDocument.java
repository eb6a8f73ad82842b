/*
 * Pairs a stored image file with an array of corner coordinates and makes the pair Parcelable, so
 * it can travel in Intents and inside DocumentScan.
 */
package de.pelrenor.debitel.cloud.android.documents;

import android.os.Parcel;
import android.os.Parcelable;

import de.pelrenor.debitel.cloud.android.content.entities.File;

public class ScannedDocument implements Parcelable {
	public final File document;
	public final double[] corners;

	public ScannedDocument(File document, double[] corners) {
		this.document = document;
		this.corners = corners;
	}

	/**
	 * Parcelling part
	 */
	public ScannedDocument(Parcel in) {
		// The read order matches writeToParcel, file first and then corners; the File class loader
		// lets the nested Parcelable be resolved.
		this.document = in.readParcelable(File.class.getClassLoader());
		this.corners = in.createDoubleArray();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(document, flags);
		dest.writeDoubleArray(corners);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ScannedDocument) {
			// Equality rests only on the file id and ignores the corner values, so two crops of
			// the same file compare equal.
			return ((ScannedDocument) o).document.fileId == document.fileId;
		}
		return false;
	}

	public static final Creator<ScannedDocument> CREATOR = new Creator<ScannedDocument>() {
		@Override
		public ScannedDocument createFromParcel(Parcel source) {
			return new ScannedDocument(source);
		}

		@Override
		public ScannedDocument[] newArray(int size) {
			return new ScannedDocument[size];
		}
	};
}
