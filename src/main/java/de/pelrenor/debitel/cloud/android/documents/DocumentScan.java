/*
 * Holds the state of one multi-page scan session: a display name built from the creation time, the
 * list of scanned pages, and a counter that names each new page image. getNextFile creates the
 * next JPEG file record and calls mkdirs on it, and getPdfFilename derives the PDF name from the
 * display name. The whole state, counter included, round-trips through a Parcel.
 */
package de.pelrenor.debitel.cloud.android.documents;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.utils.FileContext;
import de.pelrenor.debitel.cloud.android.utils.MimeType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DocumentScan implements Parcelable {
	public String name;
	public final ArrayList<ScannedDocument> scannedDocuments;

	private String mFilename;
	private int mCounter;

	public DocumentScan() {
		// The pattern gives a two-digit year, month and day, then hours and minutes, formatted in
		// the default locale.
		this.name = "Scan #" + new SimpleDateFormat("yyMMdd HHmm", Locale.getDefault()).format((new Date()));
		this.scannedDocuments = new ArrayList<>();
		this.mFilename = "scan_";
		this.mCounter = 0;
	}

	/**
	 * Parcelling part
	 */
	public DocumentScan(Parcel in) {
		this.name = in.readString();
		this.scannedDocuments = in.createTypedArrayList(ScannedDocument.CREATOR);
		this.mFilename = in.readString();
		// Fields are read in the same order writeToParcel writes them; changing one order without
		// the other breaks the restored object.
		this.mCounter = in.readInt();
	}

	private String getNextFilename() {
		// return scan_x.jpg
		return mFilename + ++mCounter + ".jpg";
	}

	public File getNextFile(Context context, FileContext fileContext) {
		File file = new File(context, getNextFilename(), 0, MimeType.IMAGE_JPEG.toString(), fileContext);
		file.mkdirs();
		return file;
	}

	public String getPdfFilename() {
		return this.name + ".pdf";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeTypedList(scannedDocuments);
		dest.writeString(mFilename);
		dest.writeInt(mCounter);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<DocumentScan> CREATOR	= new Creator<DocumentScan>() {
		@Override
		public DocumentScan createFromParcel(Parcel source) {
			return new DocumentScan(source);
		}

		@Override
		public DocumentScan[] newArray(int size) {
			return new DocumentScan[size];
		}
	};
}
