package de.pelrenor.debitel.cloud.android.activities.documents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.common.base.Optional;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.PinEnabledCloudActivity;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.documents.DocumentScan;
import de.pelrenor.debitel.cloud.android.documents.ScannedDocument;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.SyncAdapters;
import de.pelrenor.debitel.cloud.android.utils.CameraUtil;
import de.pelrenor.debitel.cloud.android.utils.FileContext;
import de.pelrenor.debitel.cloud.android.utils.ImageUtils;
import de.pelrenor.debitel.cloud.android.widget.DocumentDetectorView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.Point;
import org.opencv.imgcodecs.Imgcodecs;

/**
 * Camera screen of the document scanner. The preview frames go to the {@link DocumentDetectorView},
 * which outlines the document it finds; every picture taken becomes a page of the
 * {@link DocumentScan}: the picture is kept upright as the page's file and its detected area,
 * cropped and straightened, as the page's thumbnail. "Done" opens the overview, whose PDF is queued
 * for upload when it comes back.
 * <p>
 * The camera is the host's part and kept thin here: whatever takes the picture hands its JPEG bytes
 * to {@link #onPictureTaken(byte[])}.
 */
@SuppressWarnings("deprecation")
public class ScanDocumentActivity extends PinEnabledCloudActivity implements DocumentDetectorView.Callback {

    static {
        // Pictures are decoded and written with OpenCV here, before ImageUtils is first touched.
        nu.pattern.OpenCV.loadLocally();
    }

    public static final String EXTRA_FILE_CONTEXT = "de.pelrenor.debitel.cloud.android.extra.FILE_CONTEXT";
    public static final String EXTRA_DOCUMENT_SCAN = "de.pelrenor.debitel.cloud.android.extra.DOCUMENT_SCAN";
    public static final String EXTRA_MESSAGE = "de.pelrenor.debitel.cloud.android.extra.MESSAGE";

    static final int REQUEST_OVERVIEW = 5002;

    private FileContext mFileContext;
    private DocumentScan mDocumentScan;

    private FrameLayout mPreviewContainer;
    private DocumentDetectorView mDetectorView;
    private Button mDoneButton;
    private View mCaptureButton;

    private Camera mCamera;
    private Camera.Size mPreviewSize;
    private SurfaceHolder mSurfaceHolder;
    private boolean mTakingPicture;

    public static Intent getLaunchIntent(Context context, FileContext fileContext) {
        Intent intent = new Intent(context, ScanDocumentActivity.class);
        intent.putExtra(EXTRA_FILE_CONTEXT, fileContext);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_document);

        mFileContext = getIntent().getParcelableExtra(EXTRA_FILE_CONTEXT);
        if (mFileContext == null) {
            mFileContext = FileContext.getRootContext(this);
        }
        mDocumentScan = savedInstanceState != null ? savedInstanceState.<DocumentScan>getParcelable(EXTRA_DOCUMENT_SCAN) : null;
        if (mDocumentScan == null) {
            mDocumentScan = new DocumentScan();
        }

        mPreviewContainer = findViewById(R.id.scan_preview_container);
        mCaptureButton = findViewById(R.id.scan_capture_button);
        mDoneButton = findViewById(R.id.scan_done_button);

        SurfaceView surfaceView = new SurfaceView(this);
        mPreviewContainer.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDetectorView = new DocumentDetectorView(this, this);
        mPreviewContainer.addView(mDetectorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new PreviewSurfaceCallback());

        mCaptureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOverview();
            }
        });
        updateDoneButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_DOCUMENT_SCAN, mDocumentScan);
    }

    // ---- camera (host's part)

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        Optional<Camera> camera = CameraUtil.openRearFacingCamera();
        if (!camera.isPresent()) {
            LOG.warn("no rear camera to scan with");
            return;
        }
        mCamera = camera.get();
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            mPreviewSize = CameraUtil.chooseSize(parameters.getSupportedPreviewSizes(), 1280, 720);
            Camera.Size pictureSize = CameraUtil.chooseSize(parameters.getSupportedPictureSizes(), 2592, 1944);
            if (mPreviewSize != null) {
                parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            }
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            mCamera.setParameters(parameters);
            mCamera.setDisplayOrientation(90);
        } catch (RuntimeException e) {
            LOG.error("camera parameters could not be set", e);
        }
        mCamera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                if (mPreviewSize != null && data != null) {
                    // The detector takes the sizes of the upright frame: the camera's landscape
                    // frame turned a quarter.
                    mDetectorView.findDocument(data, mPreviewSize.height, mPreviewSize.width);
                }
            }
        });
        startPreview();
    }

    private void startPreview() {
        if (mCamera != null && mSurfaceHolder != null) {
            try {
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
            } catch (IOException | RuntimeException e) {
                LOG.error("camera preview could not be started", e);
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mTakingPicture = false;
        }
    }

    private void takePicture() {
        if (mCamera == null || mTakingPicture) {
            return;
        }
        mTakingPicture = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                mTakingPicture = false;
                camera.startPreview();
                ScanDocumentActivity.this.onPictureTaken(data);
            }
        });
    }

    private class PreviewSurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            startPreview();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceHolder = null;
        }
    }

    // ---- pages

    @Override
    public void foundDocument(List<Point> points, int width, int height) {
        mDetectorView.enableDraw();
    }

    /**
     * Where a picture comes in: its JPEG bytes become the next page, with the area the detector
     * outlines at this moment (the whole picture when it outlines none).
     */
    public void onPictureTaken(byte[] jpeg) {
        new SavePageTask(this, mDocumentScan, mFileContext, jpeg, mDetectorView.getPoints()).execute();
    }

    public DocumentScan getDocumentScan() {
        return mDocumentScan;
    }

    /**
     * Writes the picture upright as the page's file and its cropped, straightened area as the
     * page's thumbnail. The corners are x,y pairs in fractions of the upright picture.
     */
    public static ScannedDocument savePage(Context context, DocumentScan documentScan, FileContext fileContext, byte[] jpeg, double[] corners) throws IOException {
        File page = documentScan.getNextFile(context, fileContext);
        java.io.File original = page.getLocalPathAsFile();

        MatOfByte encoded = new MatOfByte(jpeg);
        Mat picture = Imgcodecs.imdecode(encoded, Imgcodecs.IMREAD_COLOR);
        encoded.release();
        try {
            if (picture.empty()) {
                throw new IOException("the picture could not be decoded");
            }
            // Cameras deliver landscape pictures; the preview and its outline are upright.
            ImageUtils.ensureCorrectRotation(picture);
            if (!Imgcodecs.imwrite(original.getPath(), picture)) {
                throw new IOException("the picture could not be written to " + original);
            }
        } finally {
            picture.release();
        }

        ScannedDocument scannedDocument = new ScannedDocument(page, corners);
        ImageUtils.cropAndCorrectPerspective(scannedDocument, false);
        return scannedDocument;
    }

    void onPageSaved(ScannedDocument scannedDocument) {
        if (scannedDocument == null) {
            Toast.makeText(this, R.string.scan_page_failed, Toast.LENGTH_LONG).show();
            return;
        }
        mDocumentScan.scannedDocuments.add(scannedDocument);
        mDetectorView.clearPoints();
        updateDoneButton();
    }

    private void updateDoneButton() {
        int pages = mDocumentScan.scannedDocuments.size();
        mDoneButton.setText(getString(R.string.scan_done, pages));
        mDoneButton.setEnabled(pages > 0);
    }

    private void openOverview() {
        if (mDocumentScan.scannedDocuments.isEmpty()) {
            return;
        }
        startActivityForResult(ScanDocumentOverviewActivity.getLaunchIntent(this, mDocumentScan, mFileContext), REQUEST_OVERVIEW);
    }

    /**
     * The overview answers OK once the PDF is stored with its upload; then the upload is asked for
     * and the pages are no longer needed. Otherwise it gives back the pages as they are now, to go
     * on scanning.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_OVERVIEW) {
            return;
        }

        if (resultCode == Activity.RESULT_OK && data != null) {
            SyncAdapters.requestUploadSyncImmediately(this, accountAccessor);
            String message = data.getStringExtra(EXTRA_MESSAGE);
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            for (ScannedDocument scannedDocument : mDocumentScan.scannedDocuments) {
                scannedDocument.document.deleteLocalFileIfExists();
            }
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (data != null && data.hasExtra(EXTRA_DOCUMENT_SCAN)) {
            mDocumentScan = data.getParcelableExtra(EXTRA_DOCUMENT_SCAN);
            updateDoneButton();
        }
    }

    @Override
    protected void onInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    private static class SavePageTask extends AsyncTask<Void, Void, ScannedDocument> {
        private final WeakReference<ScanDocumentActivity> weakActivity;
        private final Context context;
        private final DocumentScan documentScan;
        private final FileContext fileContext;
        private final byte[] jpeg;
        private final double[] corners;

        SavePageTask(ScanDocumentActivity activity, DocumentScan documentScan, FileContext fileContext, byte[] jpeg, double[] corners) {
            this.weakActivity = new WeakReference<>(activity);
            this.context = activity.getApplicationContext();
            this.documentScan = documentScan;
            this.fileContext = fileContext;
            this.jpeg = jpeg;
            this.corners = corners;
        }

        @Override
        protected ScannedDocument doInBackground(Void... params) {
            try {
                return savePage(context, documentScan, fileContext, jpeg, corners);
            } catch (IOException | RuntimeException e) {
                LOG.error("page could not be saved", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(ScannedDocument scannedDocument) {
            ScanDocumentActivity activity = weakActivity.get();
            if (activity != null && !activity.isFinishing()) {
                activity.onPageSaved(scannedDocument);
            }
        }
    }
}
