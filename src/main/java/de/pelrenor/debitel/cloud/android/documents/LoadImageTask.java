/*
 * Loads an image file into a bitmap on a background thread, bounded by the larger of the given
 * width and height, and can first rotate the file itself 90 degrees clockwise. onPreExecute shows
 * an immersive progress dialog only when rotating, and onPostExecute dismisses it. The class is
 * abstract and is used through subclasses.
 */
package de.pelrenor.debitel.cloud.android.documents;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.avast.android.dialogs.fragment.ImmersiveProgressDialogFragment;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.utils.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.apache.commons.io.FileUtils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;

public abstract class LoadImageTask extends AsyncTask<File, Void, Bitmap> {
	protected final WeakReference<FragmentActivity> weakActivity;
	protected final int width, height;
	protected final boolean shouldRotate90Degrees;

	private DialogFragment mDialog;
	
	public LoadImageTask(FragmentActivity activity, int width, int height, boolean shouldRotate90Degrees) {
		this.weakActivity = new WeakReference<>(activity);
		this.width = width;
		this.height = height;
		this.shouldRotate90Degrees = shouldRotate90Degrees;
	}

	@Override
	protected void onPreExecute() {
		FragmentActivity activity = weakActivity.get();
		if (shouldRotate90Degrees && activity != null) {
			mDialog = ImmersiveProgressDialogFragment
				.createImmersiveProgressDialogBuilder(activity, activity.getSupportFragmentManager())
				.setMessage(R.string.rotating_document)
				.setTag("load_image_task")
				.setCancelable(false)
				.setIsImmersive(true)
				.show();
		}
	}

	@Override
	protected Bitmap doInBackground(File... params) {
		try {
			if (shouldRotate90Degrees) {
				// The rotation rewrites the file on disk before it is read, so the change persists
				// beyond this task.
				rotateImage90DegreesCW(params[0]);
			}

			// The larger side bounds both dimensions: width 1080 and height 1920 give a 1920 x
			// 1920 target.
			int max = Math.max(width, height);
			Point size = new Point(max, max);

			// RGB_565 stores two bytes per pixel and no alpha channel.
			return ImageUtils.getBitmapWithRightDimAndOrientation(FileUtils.readFileToByteArray(params[0]), size, Bitmap.Config.RGB_565);
		} catch (IOException e) {
			// A read failure yields a null bitmap instead of an exception.
			return null;
		}
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		if (mDialog != null)
			mDialog.dismissAllowingStateLoss();
	}
	
	private void rotateImage90DegreesCW(File file) throws IOException {
		Mat inputMat = Imgcodecs.imread(file.getPath(), Imgcodecs.IMREAD_UNCHANGED);
		// Transposing and then flipping around the y-axis turns the image 90 degrees clockwise, so
		// the top-left pixel ends up at the top-right.
		Core.transpose(inputMat, inputMat);
		Core.flip(inputMat, inputMat, 1); // flip around y-axis
		// Overwrites the source file in place; the Mat is released explicitly because its pixel
		// memory is native and not managed by the Java heap.
		Imgcodecs.imwrite(file.getPath(), inputMat);
		inputMat.release();
	}
}
