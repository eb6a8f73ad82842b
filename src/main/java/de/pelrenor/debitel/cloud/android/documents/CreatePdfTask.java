/*
 * Builds a PDF from the thumbnail images of a document scan on a background thread, stores it as a
 * new file record with a pending upload, and hands that file back to the calling activity.
 * onPreExecute shows a non-cancelable progress dialog. doInBackground draws one page per readable
 * image, writes the PDF to the file's local path, records its size, and inserts the file and its
 * upload into the database. onPostExecute puts the marshalled file and a count-based message into
 * the activity result, finishes the activity and dismisses the dialog.
 */
package de.pelrenor.debitel.cloud.android.documents;

import android.app.Activity;
import android.content.Intent;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.avast.android.dialogs.fragment.ImmersiveProgressDialogFragment;
import com.google.common.primitives.Ints;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.imageing.BitmapInfo;
import de.pelrenor.debitel.cloud.android.utils.FileContext;
import de.pelrenor.debitel.cloud.android.utils.FilesAndTransfers;
import de.pelrenor.debitel.cloud.android.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CreatePdfTask extends AsyncTask<Void, Void, File>{
	private static final Logger LOG = LoggerFactory.getLogger("create_pdf_task");

	/**
	 * Held weakly so the running task does not keep a closed activity alive; each callback reads
	 * it again and skips its work when it is gone.
	 */
	private final WeakReference<FragmentActivity> weakActivity;
	private final de.pelrenor.debitel.cloud.android.content.entities.File pdfFile;
	private final DocumentScan documentScan;
	/**
	 * Set only when the activity still existed in onPreExecute; onPostExecute dismisses it and
	 * clears it.
	 */
	private DialogFragment fragment;

	public CreatePdfTask(FragmentActivity activity, DocumentScan documentScan, FileContext fileContext) {
		this.weakActivity = new WeakReference<>(activity);
		this.documentScan = documentScan;
		// The file record starts with size 0; doInBackground sets the real size after the PDF is
		// written.
		this.pdfFile = new de.pelrenor.debitel.cloud.android.content.entities.File(activity, documentScan.getPdfFilename(), 0, "application/pdf", fileContext);
	}
	
	@Override
	protected void onPreExecute() {
		FragmentActivity activity = weakActivity.get();
		if (activity != null) {
			fragment = ImmersiveProgressDialogFragment.createImmersiveProgressDialogBuilder(activity, activity.getSupportFragmentManager())
			        .setMessage(R.string.creating_pdf)
			        .setTag("create_pdf_task")
			        .setCancelable(false)
					.show();
		}
	}

	@Override
	protected File doInBackground(Void... params) {
		FragmentActivity activity = weakActivity.get();

		if (activity != null) {
			// add all scanned docs to a PDF
			PdfDocument pdfDocument = new PdfDocument();
			addAllScannedDocumentsToPDF(pdfDocument);
			// create PDF file
			File pdfFileHandle = pdfFile.getLocalPathAsFile();
			boolean writeSuccess = writePDFFile(pdfDocument, pdfFileHandle);
			// Closed whether or not writing succeeded, so the document's pages are released on
			// both paths.
			pdfDocument.close();

//			something went wrong
			if (!writeSuccess)
				return null;

			// The size is taken from the file on disk, so the database row matches the bytes that
			// will be uploaded.
			pdfFile.size = pdfFileHandle.length();

//			commit file to database and create a new upload
			CloudDatabase helper = OpenHelperManager.getHelper(activity, CloudDatabase.class);

			try {
				helper.aquireDao(de.pelrenor.debitel.cloud.android.content.entities.File.class).create(pdfFile);
				helper.aquireDao(FileTransfer.class).create(FilesAndTransfers.createUpload(pdfFile));
			} catch (Exception e) {
				// On a database failure the written PDF is deleted but its handle is still
				// returned, so onPostExecute's exists() check fails and no result is set.
				LOG.error(e.getClass().getSimpleName(), e);
				// cleanup if fails
				pdfFileHandle.delete();
			} finally {
				// Pairs with getHelper above; it sits in finally so a failed insert does not keep
				// the helper acquired.
				OpenHelperManager.releaseHelper();
			}

			return pdfFileHandle;
		}

		return null;
	}

	private void addAllScannedDocumentsToPDF(PdfDocument pdfDocument) {
		// Counts only pages actually added, so skipped images leave no gaps: with three scans
		// where the second thumbnail is missing, the pages are numbered 1 and 2.
		int pageNumber = 1;
		for (ScannedDocument scannedDocument : documentScan.scannedDocuments) {
			if (addScannedDocumentToPDF(pdfDocument, scannedDocument, pageNumber)) {
				pageNumber++;
			}
		}
	}

	private boolean addScannedDocumentToPDF(PdfDocument pdfDocument, ScannedDocument scannedDocument, int pageNumber) {
		// get thumbnail image file
		File scannedDocFile = scannedDocument.document.getLocalPathAsFile(de.pelrenor.debitel.cloud.android.content.entities.File.ImageSize.THUMBNAIL);

		// A missing or undecodable thumbnail returns false before any page is started, so the
		// caller does not advance the page number.
		if (!scannedDocFile.exists())
			return false;

		// decode image
		BitmapInfo bitmapInfo = ImageUtils.decodeBitmap(scannedDocFile);

		if (bitmapInfo.imageFile == null)
			return false;

		// create page
		PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(Ints.saturatedCast(Math.round(bitmapInfo.imageSize.width)),
				Ints.saturatedCast(Math.round(bitmapInfo.imageSize.height)), pageNumber).create();
		// The page takes the bitmap's size, rounded and clamped to the int range, and the bitmap
		// is drawn at its top-left corner; e.g. a 1240.6 x 1754.2 image gives a 1241 x 1754 page.
		PdfDocument.Page page = pdfDocument.startPage(pageInfo);
		// draw image on page and finish
		page.getCanvas().drawBitmap(bitmapInfo.imageFile, 0, 0, null);
		pdfDocument.finishPage(page);

		return true;
	}

	private boolean writePDFFile(PdfDocument pdfDocument, File pdfFile) {
//		open file handle, close and flush always
		try {
			// Passing false overwrites any existing file instead of appending to it.
			FileOutputStream fos = new FileOutputStream(pdfFile, false);
			try {
				pdfDocument.writeTo(fos);
			} finally {
				fos.flush();
				fos.close();
			}
		} catch (IOException e) {
			// An IOException from opening, writing, flushing or closing is reported as failure
			// rather than thrown.
			return false;
		}

		return true;
	}
	
	@Override
	protected void onPostExecute(File result) {
		FragmentActivity activity = weakActivity.get();
		if (result != null && result.exists() && activity != null) {
			Intent data = new Intent();
			Bundle extras = new Bundle();
			pdfFile.marshal(extras);
			// The plural is chosen by the number of scanned documents, including any that were
			// skipped as unreadable.
			extras.putString("de.pelrenor.debitel.cloud.android.extra.MESSAGE", activity.getResources().getQuantityString(R.plurals.creating_searchable_pdf, documentScan.scannedDocuments.size()));
			data.putExtras(extras);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}

		if (fragment != null) {
			// dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
			// activity has saved its state.
			fragment.dismissAllowingStateLoss();
			fragment = null;
		}
	}
}
