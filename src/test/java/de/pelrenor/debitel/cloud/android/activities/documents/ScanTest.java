/*
 * Robolectric tests of scanning a document: after a rear camera is registered and the camera
 * permission granted, the user logs in, opens the documents screen from the drawer, skips its tour
 * and presses the scan button. Camera pictures are fed straight to ScanDocumentActivity as JPEGs
 * drawn with OpenCV, and one NV21 preview frame of the same scene is fed to the camera's preview
 * callback so the detector can outline the sheet. Results from the crop and overview screens are
 * passed back to their callers by hand, then runRequestedSync uploads, and the PDF found on the
 * stub server is checked through the sizes in its MediaBox entries. The PDF itself is written by
 * ShadowPdfDocument, installed for the class.
 */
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
import android.view.ViewGroup;
import android.widget.ListView;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.MainActivity;
import de.pelrenor.debitel.cloud.android.activities.tour.DocumentTourActivity;
import de.pelrenor.debitel.cloud.android.adapters.NavigationAdapter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.fragments.documents.ScannedDocumentFragment;
import de.pelrenor.debitel.cloud.android.widget.CropImageView;
import de.pelrenor.debitel.cloud.android.widget.DocumentDetectorView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import stubserver.CloudTestRunner;

/** From the documents view: the tour once, two pages scanned, one cropped, reordered and saved as a PDF on the server. */
@RunWith(CloudTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class ScanTest {

    @Test
    public void scannedPagesArriveAsOnePdfOnTheServer() {
        String user = newUser("scan", "pw");
        Application app = RuntimeEnvironment.getApplication();
        // A rear camera at index 0 and a granted camera permission must be in place before the
        // scan screen starts, or it has no camera to open.
        Camera.CameraInfo rear = new Camera.CameraInfo();
        rear.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, rear);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = loginToMain(user, "pw");

        // The documents view shows its tour the first time only.
        select(main, NavigationAdapter.NavigationItem.DOCS);
        // The tour is started by the documents screen, so the wait lasts until some activity has
        // been started.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        DocumentTourActivity tour = next(DocumentTourActivity.class);
        tour.findViewById(R.id.document_tour_skip).performClick();
        assertTrue(tour.isFinishing());
        select(main, NavigationAdapter.NavigationItem.FILES);
        select(main, NavigationAdapter.NavigationItem.DOCS);
        // Leaving and coming back must start nothing: the tour was already shown once.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Two pictures from the camera: a 300x400 page once upright, taken before the detector
        // outlined anything; then the preview shows the sheet, and the 250x500 page is cut to it.
        main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(android.R.id.button1).performClick();
        ScanDocumentActivity scan = next(ScanDocumentActivity.class);
        // The picture is handed to the callback directly, so no camera capture is involved; it is
        // 400 wide and 300 high.
        scan.onPictureTaken(jpeg(400, 300));
        // Pages are added to the scan asynchronously, so each picture is followed by a wait.
        waitFor(() -> scan.getDocumentScan().scannedDocuments.size() == 1);
        // The scan screen's camera is read from its private field to drive the shadow camera's
        // preview callback.
        Camera camera = ReflectionHelpers.getField(scan, "mCamera");
        Camera.Size preview = camera.getParameters().getPreviewSize();
        // The frame has the size the camera reports for its preview, so the detector reads it as a
        // full preview.
        shadowOf(camera).invokePreviewCallback(previewFrame(preview.width, preview.height));
        DocumentDetectorView detector = detector(scan.findViewById(R.id.scan_preview_container));
        waitFor(detector::hasDocument);
        // The landscape frame turned upright: the sheet spans x 0.25-0.75 and y 0.20-0.80.
        double[] corners = detector.getPoints();
        for (int i = 0; i < corners.length; i += 2) {
            // Each x must lie 0.25 from the centre and each y 0.3 from it, that is 0.25 or 0.75
            // and 0.20 or 0.80, which checks every corner without depending on their order.
            assertEquals(0.25, Math.abs(corners[i] - 0.5), 0.02);
            assertEquals(0.3, Math.abs(corners[i + 1] - 0.5), 0.02);
        }
        // This picture, 500 wide and 250 high, is taken after the detector found the sheet.
        scan.onPictureTaken(jpeg(500, 250));
        waitFor(() -> scan.getDocumentScan().scannedDocuments.size() == 2);
        scan.findViewById(R.id.scan_done_button).performClick();
        ScanDocumentOverviewActivity overview = next(ScanDocumentOverviewActivity.class);

        // The first page is cropped to its right half.
        shownPage(overview).getView().findViewById(R.id.wrapper).performClick();
        CropDocumentActivity crop = next(CropDocumentActivity.class);
        CropImageView cropView = crop.findViewById(R.id.crop_image_view);
        // The crop needs its image, eight coordinates (four corners of x and y) and a laid-out
        // width before handles can be dragged in pixels.
        waitFor(() -> cropView.getDrawable() != null && cropView.getPoints().length == 8 && cropView.getWidth() > 0);
        // The top left handle moves from (0, 0) and the bottom left one from (0, height) by half
        // the width to the right, which moves the left edge to the middle and keeps the right
        // half.
        drag(cropView, 0, 0, cropView.getWidth() / 2f, 0);
        drag(cropView, 0, cropView.getHeight(), cropView.getWidth() / 2f, 0);
        shadowOf(crop).clickMenuItem(R.id.action_crop_done);
        waitFor(crop::isFinishing);
        // The crop's result is delivered to the overview by hand, with the request intent the crop
        // was started with.
        shadowOf(overview).receiveResult(crop.getIntent(), Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // It moves behind the second, and the two are saved.
        shadowOf(overview).clickMenuItem(R.id.action_scan_move_right);
        shadowOf(overview).clickMenuItem(R.id.action_scan_save);
        waitFor(overview::isFinishing);
        // The overview's result code and data go back to the scan screen, which finishes on them.
        shadowOf(scan).receiveResult(overview.getIntent(), shadowOf(overview).getResultCode(), shadowOf(overview).getResultIntent());
        assertTrue(scan.isFinishing());
        // The save only requests a sync; running it here is what uploads the PDF to the server.
        assertTrue(runRequestedSync());

        List<String> pdfs = new ArrayList<>();
        for (String path : SERVER.listFiles(user)) {
            if (path.endsWith(".pdf")) {
                pdfs.add(path);
            }
        }
        assertEquals(1, pdfs.size());
        // The only slash being the first character means the PDF sits in the root folder.
        assertEquals(0, pdfs.get(0).lastIndexOf('/'));
        // ISO-8859-1 maps each byte to one character, so the binary image streams cannot break the
        // decoding and the MediaBox text stays searchable.
        String pdf = new String(SERVER.readFile(user, pdfs.get(0)), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        List<int[]> pages = mediaBoxes(pdf);
        assertEquals(2, pages.size());
        // Pages are the cropped areas, give or take the crop's one-pixel inset.
        assertEquals(125, pages.get(0)[0], 5);
        assertEquals(300, pages.get(0)[1], 5);
        // Page two is the first picture: upright 300 by 400, cropped to its right half gives 150
        // by 400.
        assertEquals(150, pages.get(1)[0], 2);
        assertEquals(400, pages.get(1)[1], 2);
    }

    /** A page whose picture can no longer be read is left out, and the PDF holds the others. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPageThatCannotBeReadIsLeftOutOfThePdf() throws IOException {
        String user = newUser("scanunreadable", "pw");
        Application app = RuntimeEnvironment.getApplication();
        Camera.CameraInfo rear = new Camera.CameraInfo();
        rear.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, rear);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = loginToMain(user, "pw");
        select(main, NavigationAdapter.NavigationItem.DOCS);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        next(DocumentTourActivity.class).findViewById(R.id.document_tour_skip).performClick();

        main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(android.R.id.button1).performClick();
        ScanDocumentActivity scan = next(ScanDocumentActivity.class);
        // Both pictures are taken without a preview frame, so the detector has outlined nothing.
        scan.onPictureTaken(jpeg(400, 300));
        waitFor(() -> scan.getDocumentScan().scannedDocuments.size() == 1);
        scan.onPictureTaken(jpeg(500, 250));
        waitFor(() -> scan.getDocumentScan().scannedDocuments.size() == 2);
        scan.findViewById(R.id.scan_done_button).performClick();
        ScanDocumentOverviewActivity overview = next(ScanDocumentOverviewActivity.class);
        // The first page's thumbnail-size local file is overwritten with text after the overview
        // has opened and before saving.
        Files.write(scan.getDocumentScan().scannedDocuments.get(0).document.getLocalPathAsFile(File.ImageSize.THUMBNAIL).toPath(),
                "no picture".getBytes(StandardCharsets.US_ASCII));
        shadowOf(overview).clickMenuItem(R.id.action_scan_save);
        waitFor(overview::isFinishing);
        shadowOf(scan).receiveResult(overview.getIntent(), shadowOf(overview).getResultCode(), shadowOf(overview).getResultIntent());
        assertTrue(runRequestedSync());

        for (String path : SERVER.listFiles(user)) {
            if (path.endsWith(".pdf")) {
                // Exactly one page box means the unreadable page was dropped while the save still
                // went through; the first PDF found is checked.
                assertEquals(1, mediaBoxes(new String(SERVER.readFile(user, path), StandardCharsets.ISO_8859_1)).size());
                return;
            }
        }
        // Reached only when the server holds no PDF at all.
        throw new AssertionError("no PDF on the server");
    }

    private static void select(MainActivity main, NavigationAdapter.NavigationItem item) {
        ListView navigation = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        // Rows are searched from after the header views, and each adapter item is compared with
        // the enum constant by identity.
        for (int i = navigation.getHeaderViewsCount(); i < navigation.getAdapter().getCount(); i++) {
            if (navigation.getAdapter().getItem(i) == item) {
                navigation.performItemClick(null, i, i);
                // executePendingTransactions returns true while it still ran something, so the
                // wait ends once a call finds no fragment transaction left.
                waitFor(() -> !main.getSupportFragmentManager().executePendingTransactions());
                return;
            }
        }
        throw new AssertionError("no drawer entry " + item);
    }

    private static ScannedDocumentFragment shownPage(ScanDocumentOverviewActivity overview) {
        for (Fragment fragment : overview.getSupportFragmentManager().getFragments()) {
            // Several pages may have live fragments at once; the user visible hint and a created
            // view pick the one on screen.
            if (fragment instanceof ScannedDocumentFragment && fragment.getUserVisibleHint() && fragment.getView() != null) {
                return (ScannedDocumentFragment) fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The user's finger moves a corner handle from (x, y) by (dx, dy) pixels. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        // All three events share the same down time and are 10 ms apart, with no meta state, as
        // one continuous gesture.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** A camera picture: a light sheet on a dark table, at x 0.20-0.80 and y 0.25-0.75. */
    private static byte[] jpeg(int width, int height) {
        // The Mat has height rows and width columns, grey 40 on each channel, so the channel order
        // does not matter.
        Mat picture = new Mat(height, width, CvType.CV_8UC3, new Scalar(40, 40, 40));
        // The sheet covers rows height/4 to 3·height/4 and columns width/5 to 4·width/5, for
        // example rows 75 to 225 and columns 80 to 320 for a 400 by 300 picture.
        picture.submat(height / 4, height * 3 / 4, width / 5, width * 4 / 5).setTo(new Scalar(230, 230, 230));
        MatOfByte jpeg = new MatOfByte();
        Imgcodecs.imencode(".jpg", picture, jpeg);
        return jpeg.toArray();
    }

    /** The same scene as a camera preview frame (NV21: the light and dark of each pixel, then its colour). */
    private static byte[] previewFrame(int width, int height) {
        // NV21 holds width·height brightness bytes followed by width·height/2 interleaved colour
        // bytes, for example 640·480·3/2 = 460800 bytes in all.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 in the colour bytes means no colour, so the frame is pure grey; the loop below then
        // sets only the brightness bytes.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The sheet uses the same bounds as in jpeg, so frame and pictures show one scene.
                boolean sheet = y >= height / 4 && y < height * 3 / 4 && x >= width / 5 && x < width * 4 / 5;
                frame[y * width + x] = (byte) (sheet ? 230 : 40);
            }
        }
        return frame;
    }

    private static DocumentDetectorView detector(ViewGroup preview) {
        // Only direct children of the preview container are searched; the first detector found is
        // returned.
        for (int i = 0; i < preview.getChildCount(); i++) {
            if (preview.getChildAt(i) instanceof DocumentDetectorView) {
                return (DocumentDetectorView) preview.getChildAt(i);
            }
        }
        throw new AssertionError("no document detector");
    }

    private static List<int[]> mediaBoxes(String pdf) {
        List<int[]> boxes = new ArrayList<>();
        // Boxes are collected in the order they appear, which is the page order in the files
        // ShadowPdfDocument writes; only that "/MediaBox [0 0 w h]" form is matched.
        Matcher m = Pattern.compile("/MediaBox \\[0 0 (\\d+) (\\d+)\\]").matcher(pdf);
        while (m.find()) {
            boxes.add(new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))});
        }
        return boxes;
    }
}
