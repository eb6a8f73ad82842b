/*
 * Runs perspective cropping of one scanned document off the main thread behind an immersive,
 * non-cancelable progress dialog, then returns the document to the calling activity as its result
 * and finishes that activity.
 */
package de.pelrenor.debitel.cloud.android.documents;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.avast.android.dialogs.fragment.ImmersiveProgressDialogFragment;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.utils.ImageUtils;

import java.lang.ref.WeakReference;

public class CropImageTask extends AsyncTask<ScannedDocument, Void, ScannedDocument> {
	private DialogFragment mDialog;
	private final WeakReference<FragmentActivity> weakActivity;

	public CropImageTask(FragmentActivity activity) {
		this.weakActivity = new WeakReference<>(activity);
	}
	
	@Override
	protected void onPreExecute() {
		FragmentActivity activity = weakActivity.get();
		if (activity != null) {
			mDialog = ImmersiveProgressDialogFragment
				.createImmersiveProgressDialogBuilder(activity, activity.getSupportFragmentManager())
				.setMessage(R.string.cropping_document)
				.setTag("crop_image_task")
				.setCancelable(false)
				.setIsImmersive(true)
				.show();
		}
	}

	@Override
	protected ScannedDocument doInBackground(ScannedDocument... params) {
		// Only the first argument is processed, and the same instance is returned after the call.
		ImageUtils.cropAndCorrectPerspective(params[0], false);
		return params[0];
	}
	
	@Override
	protected void onPostExecute(ScannedDocument result) {
		// Dismissed before the activity check, so the dialog goes away even when the activity is
		// gone.
		if (mDialog != null)
			mDialog.dismissAllowingStateLoss();
		
		FragmentActivity activity = weakActivity.get();
		
		if (activity != null) {
			// RESULT_OK with the document is set only for a non-null result, but the activity
			// finishes in either case.
			if (result != null) {
				Intent data = new Intent();
				data.putExtra("de.pelrenor.debitel.cloud.android.extra.SCANNED_DOCUMENT", result);
				activity.setResult(Activity.RESULT_OK, data);
			}
			activity.finish();
		}
	}
}
