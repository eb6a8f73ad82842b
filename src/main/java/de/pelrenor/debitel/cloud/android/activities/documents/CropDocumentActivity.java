/*
 * Loads the page's picture using the display size, shows the page's corners as points on it, and
 * keeps them as x,y fractions of the picture. The corners come from saved state, else from the
 * page, else the whole picture; currentCorners prefers what the view holds. Turning transforms the
 * corners, reloads the picture turned and marks the page so that leaving also crops. Cropping and
 * dropping both end with a result for the caller, and the image load reports back through a task
 * that holds the activity weakly.
 */
package de.pelrenor.debitel.cloud.android.activities.documents;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.PinEnabledCloudActivity;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.documents.CropImageTask;
import de.pelrenor.debitel.cloud.android.documents.LoadImageTask;
import de.pelrenor.debitel.cloud.android.documents.ScannedDocument;
import de.pelrenor.debitel.cloud.android.utils.ImageUtils;
import de.pelrenor.debitel.cloud.android.widget.CropImageView;

/**
 * Lets the user move the four corners of one scanned page over its picture, turn the picture, or
 * drop the page. Cropping runs in {@link CropImageTask}, which answers with the page under
 * {@link #EXTRA_SCANNED_DOCUMENT}; dropping answers OK without a page.
 */
public class CropDocumentActivity extends PinEnabledCloudActivity {

    public static final String EXTRA_SCANNED_DOCUMENT = "de.pelrenor.debitel.cloud.android.extra.SCANNED_DOCUMENT";
    public static final String EXTRA_TITLE = "de.pelrenor.debitel.cloud.android.extra.TITLE";

    /**
     * The whole picture, as x,y fractions.
     */
    private static final double[] ALL_CORNERS = new double[]{0, 0, 1, 0, 1, 1, 0, 1};

    private CropImageView mCropImageView;
    private ScannedDocument mScannedDocument;
    /**
     * Eight values, x then y for each corner, as fractions from 0 to 1; the fallback while the
     * view holds no points.
     */
    private double[] mCorners;
    /**
     * Saved with the state so a recreated screen still crops on leaving.
     */
    private boolean mRotated;

    public static Intent getLaunchIntent(FragmentActivity activity, ScannedDocument scannedDocument, String title) {
        Intent intent = new Intent(activity, CropDocumentActivity.class);
        intent.putExtra(EXTRA_SCANNED_DOCUMENT, scannedDocument);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_document);

        mScannedDocument = getIntent().getParcelableExtra(EXTRA_SCANNED_DOCUMENT);
        // Saved corners win over the page's own, so dragged points survive recreation.
        if (savedInstanceState != null) {
            mCorners = savedInstanceState.getDoubleArray("corners");
            mRotated = savedInstanceState.getBoolean("rotated");
        }
        if (mCorners == null) {
            // Copies, so dragging or turning never changes the page's array or ALL_CORNERS; page
            // corners with fewer than eight values fall back to the whole picture.
            mCorners = mScannedDocument.corners != null && mScannedDocument.corners.length >= 8 ? mScannedDocument.corners.clone() : ALL_CORNERS.clone();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        mCropImageView = findViewById(R.id.crop_image_view);
        // The corners already hold their values, so showImage can place them once the bitmap
        // arrives.
        loadImage(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view's points if it holds four, else the last known corners.
        outState.putDoubleArray("corners", currentCorners());
        outState.putBoolean("rotated", mRotated);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crop_document, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_crop_rotate) {
            rotate();
            return true;
        } else if (id == R.id.action_crop_delete) {
            deletePage();
            return true;
        } else if (id == R.id.action_crop_done) {
            crop();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A turned picture no longer matches its thumbnail, so leaving after a turn crops as well.
     */
    @Override
    public void onBackPressed() {
        if (mRotated) {
            crop();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Crops the page to the corners as they are now; the task ends this activity.
     */
    public void crop() {
        // Only the corners are new; the page's document is reused.
        new CropImageTask(this).execute(new ScannedDocument(mScannedDocument.document, currentCorners()));
    }

    /**
     * Turns the picture on disk by 90 degrees clockwise, the corners with it.
     */
    public void rotate() {
        double[] corners = currentCorners();
        // Each pair (x, y) becomes (1 - y, x): a corner at (0.2, 0.1) moves to (0.9, 0.2), and the
        // whole-picture corners only change order.
        for (int i = 0; i + 1 < corners.length; i += 2) {
            double x = corners[i];
            corners[i] = 1 - corners[i + 1];
            corners[i + 1] = x;
        }
        mCorners = corners;
        mRotated = true;
        // Cleared so the old, unturned points are not read back before the reloaded picture places
        // the new ones.
        mCropImageView.clearPoints();
        loadImage(true);
    }

    /**
     * Answers OK without a page: the overview drops it.
     */
    public void deletePage() {
        // The empty intent carries no EXTRA_SCANNED_DOCUMENT, and that absence is the signal.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    public double[] currentCorners() {
        double[] points = mCropImageView.getPoints();
        // With fewer than four points the result is a copy of mCorners, so changing it leaves
        // mCorners intact.
        return points.length >= 8 ? points : mCorners.clone();
    }

    private void loadImage(boolean rotate) {
        Point display = ImageUtils.getDeviceDisplayDim(this);
        new ShowImageTask(this, display.x, display.y, rotate).execute(mScannedDocument.document.getLocalPathAsFile());
    }

    void showImage(Bitmap bitmap) {
        // A failed load keeps whatever bitmap the view showed, but the points are still reset.
        if (bitmap != null) {
            mCropImageView.setImageBitmap(bitmap);
        }
        mCropImageView.clearPoints();
        // At most four points are placed even if mCorners is longer; a trailing odd value is
        // ignored.
        for (int i = 0; i + 1 < mCorners.length && i < 8; i += 2) {
            mCropImageView.addPoint(new org.opencv.core.Point(mCorners[i], mCorners[i + 1]));
        }
        mCropImageView.invalidate();
    }

    @Override
    protected void onInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    private static class ShowImageTask extends LoadImageTask {

        ShowImageTask(FragmentActivity activity, int width, int height, boolean shouldRotate90Degrees) {
            super(activity, width, height, shouldRotate90Degrees);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            FragmentActivity activity = weakActivity.get();
            // The task holds the activity weakly; a result arriving after the activity is gone or
            // finishing is dropped.
            if (activity instanceof CropDocumentActivity && !activity.isFinishing()) {
                ((CropDocumentActivity) activity).showImage(result);
            }
        }
    }
}
