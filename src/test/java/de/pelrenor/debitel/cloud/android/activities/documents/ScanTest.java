package de.pelrenor.debitel.cloud.android.activities.documents;

import static de.pelrenor.debitel.cloud.android.AppHarness.SERVER;
import static de.pelrenor.debitel.cloud.android.AppHarness.loginToMain;
import static de.pelrenor.debitel.cloud.android.AppHarness.newUser;
import static de.pelrenor.debitel.cloud.android.AppHarness.next;
import static de.pelrenor.debitel.cloud.android.AppHarness.runRequestedSync;
import static de.pelrenor.debitel.cloud.android.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.MainActivity;
import de.pelrenor.debitel.cloud.android.activities.tour.DocumentTourActivity;
import de.pelrenor.debitel.cloud.android.adapters.NavigationAdapter;
import de.pelrenor.debitel.cloud.android.fragments.documents.ScannedDocumentFragment;
import de.pelrenor.debitel.cloud.android.widget.CropImageView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import stubserver.CloudTestRunner;

/** From the documents view: the tour once, two pages scanned, one cropped, reordered and saved as a PDF on the server. */
@RunWith(CloudTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class ScanTest {

    @Test
    public void scannedPagesArriveAsOnePdfOnTheServer() {
        String user = newUser("scan", "pw");
        Application app = RuntimeEnvironment.getApplication();
        Camera.CameraInfo rear = new Camera.CameraInfo();
        rear.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, rear);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = loginToMain(user, "pw");

        // The documents view shows its tour the first time only.
        select(main, NavigationAdapter.NavigationItem.DOCS);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        DocumentTourActivity tour = next(DocumentTourActivity.class);
        tour.findViewById(R.id.document_tour_skip).performClick();
        assertTrue(tour.isFinishing());
        select(main, NavigationAdapter.NavigationItem.FILES);
        select(main, NavigationAdapter.NavigationItem.DOCS);
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Two pictures from the camera: a 300x400 page and a 250x500 page once upright.
        main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(android.R.id.button1).performClick();
        ScanDocumentActivity scan = next(ScanDocumentActivity.class);
        scan.onPictureTaken(jpeg(400, 300));
        waitFor(() -> scan.getDocumentScan().scannedDocuments.size() == 1);
        scan.onPictureTaken(jpeg(500, 250));
        waitFor(() -> scan.getDocumentScan().scannedDocuments.size() == 2);
        scan.findViewById(R.id.scan_done_button).performClick();
        ScanDocumentOverviewActivity overview = next(ScanDocumentOverviewActivity.class);

        // The first page is cropped to its right half.
        shownPage(overview).getView().findViewById(R.id.wrapper).performClick();
        CropDocumentActivity crop = next(CropDocumentActivity.class);
        CropImageView cropView = crop.findViewById(R.id.crop_image_view);
        waitFor(() -> cropView.getDrawable() != null && cropView.getPoints().length == 8 && cropView.getWidth() > 0);
        drag(cropView, 0, 0, cropView.getWidth() / 2f, 0);
        drag(cropView, 0, cropView.getHeight(), cropView.getWidth() / 2f, 0);
        shadowOf(crop).clickMenuItem(R.id.action_crop_done);
        waitFor(crop::isFinishing);
        shadowOf(overview).receiveResult(crop.getIntent(), Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // It moves behind the second, and the two are saved.
        shadowOf(overview).clickMenuItem(R.id.action_scan_move_right);
        shadowOf(overview).clickMenuItem(R.id.action_scan_save);
        waitFor(overview::isFinishing);
        shadowOf(scan).receiveResult(overview.getIntent(), shadowOf(overview).getResultCode(), shadowOf(overview).getResultIntent());
        assertTrue(scan.isFinishing());
        assertTrue(runRequestedSync());

        List<String> pdfs = new ArrayList<>();
        for (String path : SERVER.listFiles(user)) {
            if (path.endsWith(".pdf")) {
                pdfs.add(path);
            }
        }
        assertEquals(1, pdfs.size());
        assertEquals(0, pdfs.get(0).lastIndexOf('/'));
        String pdf = new String(SERVER.readFile(user, pdfs.get(0)), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        List<int[]> pages = mediaBoxes(pdf);
        assertEquals(2, pages.size());
        // Pages are the cropped areas, give or take the crop's one-pixel inset.
        assertEquals(250, pages.get(0)[0], 2);
        assertEquals(500, pages.get(0)[1], 2);
        assertEquals(150, pages.get(1)[0], 2);
        assertEquals(400, pages.get(1)[1], 2);
    }

    private static void select(MainActivity main, NavigationAdapter.NavigationItem item) {
        ListView navigation = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        for (int i = navigation.getHeaderViewsCount(); i < navigation.getAdapter().getCount(); i++) {
            if (navigation.getAdapter().getItem(i) == item) {
                navigation.performItemClick(null, i, i);
                waitFor(() -> !main.getSupportFragmentManager().executePendingTransactions());
                return;
            }
        }
        throw new AssertionError("no drawer entry " + item);
    }

    private static ScannedDocumentFragment shownPage(ScanDocumentOverviewActivity overview) {
        for (Fragment fragment : overview.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ScannedDocumentFragment && fragment.getUserVisibleHint() && fragment.getView() != null) {
                return (ScannedDocumentFragment) fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The user's finger moves a corner handle from (x, y) by (dx, dy) pixels. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** A camera picture: a light sheet on a dark table. */
    private static byte[] jpeg(int width, int height) {
        Mat picture = new Mat(height, width, CvType.CV_8UC3, new Scalar(40, 40, 40));
        picture.submat(height / 8, height * 7 / 8, width / 8, width * 7 / 8).setTo(new Scalar(230, 230, 230));
        MatOfByte jpeg = new MatOfByte();
        Imgcodecs.imencode(".jpg", picture, jpeg);
        return jpeg.toArray();
    }

    private static List<int[]> mediaBoxes(String pdf) {
        List<int[]> boxes = new ArrayList<>();
        Matcher m = Pattern.compile("/MediaBox \\[0 0 (\\d+) (\\d+)\\]").matcher(pdf);
        while (m.find()) {
            boxes.add(new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))});
        }
        return boxes;
    }
}
