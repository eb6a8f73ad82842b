/*
 * Static helpers for decoding camera images and finding and cropping a document page in them. Byte
 * arrays become Bitmaps through a bounds-only decode, a power-of-two sample size and a final
 * scale-and-rotate matrix built from getResizedDimension, findBestSampleSize and the EXIF
 * orientation. For detection, raw single-channel bytes are wrapped in a Mat, turned to portrait,
 * downscaled, blurred, thresholded and dilated, and the largest near-rectangular convex
 * quadrilateral among the contours gives four corners scaled to an output size.
 * cropAndCorrectPerspective then warps the full image so those corners land on their bounding box
 * and writes that box as the thumbnail JPEG. The only state shared between calls is the cached
 * display size.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.support.media.ExifInterface;
import android.view.Display;
import android.view.WindowManager;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifIFD0Directory;

import de.pelrenor.debitel.cloud.android.documents.ScannedDocument;
import de.pelrenor.debitel.cloud.android.imageing.BitmapInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfInt;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageUtils {
    private static final Logger LOG = LoggerFactory.getLogger("utils_image");

    /**
     * Pattern of the EXIF DateTime tag; it is parsed in the default time zone.
     */
    private static final FastDateFormat DATE_FORMATTER = FastDateFormat.getInstance("yyyy:MM:dd HH:mm:ss");

    /**
     * Filled on the first getDeviceDisplayDim call and never refreshed afterwards.
     */
    private static Point sDisplayDim;

    static {
        // OpenCV's native library comes out of the openpnp jar, for the platform the JVM runs on.
        nu.pattern.OpenCV.loadLocally();
    }

    private ImageUtils() {
        // not meant to be instantiated
    }

    /**
     * Decodes and scales the image to fit the requested box while keeping its aspect ratio; a
     * request of (0,0) means full size. Example: a 4000x3000 image with a 1000x1000 request gives
     * a box of 1000x750 and sample size 4, so the decode is already 1000x750 and no extra scaling
     * is applied. Returns null when the sampled decode fails.
     */
    public static Bitmap getBitmapWithRightDimAndOrientation(final byte[] data, final Point requestedDimension, final Bitmap.Config preferredConfig) {
        Bitmap b = null;
        Bitmap returnBitmap = null;
        try {
            LOG.debug("Starting doParse");
            BitmapFactory.Options bOptions = new BitmapFactory.Options();
            bOptions.inMutable = true;

            // Full-size path: only here is preferredConfig used, and no EXIF rotation is applied.
            if ((requestedDimension.x == 0) && (requestedDimension.y == 0))  {
                // use size of original image
                bOptions.inPreferredConfig = preferredConfig;
                returnBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, bOptions);
            } else {
                // query bounds first
                bOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, bOptions);
                final Point originalImageDimention =  new Point(bOptions.outWidth, bOptions.outHeight);

                // Each axis is fitted with the other axis as secondary, so both together give the
                // largest size of the same aspect ratio inside the request.
                Point maxReasonableSize = new Point(
                            ImageUtils.getResizedDimension(requestedDimension.x, requestedDimension.y, originalImageDimention.x, originalImageDimention.y),
                            ImageUtils.getResizedDimension(requestedDimension.y, requestedDimension.x, originalImageDimention.y, originalImageDimention.x)
                );
                // to avoid OOM Exception do it in two steps:
                // first force decoding of downscaled bitmap
                bOptions.inJustDecodeBounds = false;
                bOptions.inSampleSize = ImageUtils.findBestSampleSize(originalImageDimention, maxReasonableSize);

                LOG.debug("Starting image processing");
                // The sampled decode is at most a power of two smaller and may still exceed the
                // box, which the matrix below corrects.
                b = BitmapFactory.decodeByteArray(data, 0, data.length, bOptions);
                if (b == null) {
                    return null;
                }

                // final scaling
                Matrix m = new Matrix();
                if ((b.getWidth() > maxReasonableSize.x) || (b.getHeight() > maxReasonableSize.y)) {
                    // calc accurate matrix
                    int srcWidth = b.getWidth();
                    int srcHeight = b.getHeight();

                    // Separate x and y factors shrink the decode exactly to the box, which keeps
                    // the original aspect ratio up to rounding.
                    float scaleX = ((float) maxReasonableSize.x) / srcWidth;
                    float scaleY = ((float) maxReasonableSize.y) / srcHeight;
                    m.setScale(scaleX, scaleY);
                }
                // Rotation is post-concatenated, so it is applied after scaling and the box refers
                // to the unrotated image.
                correctBitmapOrientation(data, m);
                returnBitmap =  Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
                // The sampled bitmap is recycled only when createBitmap produced a new object, so
                // the returned one stays usable.
                if (b != returnBitmap) {
                    b.recycle();
                }
            }

        } catch (OutOfMemoryError e) {
            // Both bitmaps are recycled to free native memory before the error is passed on to the
            // caller.
            LOG.error("Cautch OOM error. Will try to clean up.");
            if (b != null && returnBitmap != b) {
                b.recycle();
            }
            if (returnBitmap != null) {
                returnBitmap.recycle();
            }
            throw e;
        }
        return returnBitmap;
    }

    /**
     * Size is null when the file cannot be decoded, and the BitmapInfo then carries a null bitmap
     * too.
     */
    public static BitmapInfo decodeBitmap(final File imageFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bmap = BitmapFactory.decodeFile(imageFile.getPath());
        Size size = bmap == null ? null : new Size(bmap.getWidth(), bmap.getHeight());
        return new BitmapInfo(bmap, size);
    }

    /**
     * Returns seconds since the epoch: the EXIF IFD0 DateTime if it is present and parses,
     * otherwise the time of the call.
     */
    public static long getCreateDate(final File imageFile) {
        long createDate = System.currentTimeMillis() / 1000;
        try {
            Metadata md = ImageMetadataReader.readMetadata(imageFile);
            ExifIFD0Directory ifdDir = md.getFirstDirectoryOfType(ExifIFD0Directory.class);
            if (ifdDir != null) {
                final int ifdTag = ExifIFD0Directory.TAG_DATETIME;
                if (ifdDir.containsTag(ifdTag)) {
                    final String stringDate = ifdDir.getString(ifdTag);
                    // A malformed date string throws here and is caught below, leaving the current
                    // time as the result.
                    final Date date = DATE_FORMATTER.parse(stringDate);
                    if (date != null) {
                        createDate = date.getTime() / 1000;
                    }
                }
            }
        } catch (Exception e) {
            LOG.error(e.getClass().getSimpleName(), e);
        }
        return createDate;
    }

    /**
     * Adds to mat the rotation stored in the JPEG's EXIF orientation tag; if reading fails, mat is
     * left unchanged.
     */
    private static void correctBitmapOrientation(final byte[] data, final Matrix mat) {
        try {
            final ExifInterface exif = new ExifInterface(new BufferedInputStream(new ByteArrayInputStream(data)));
            int degree = 0;
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the four pure rotations are mapped; mirrored or unknown orientations fall
            // through with 0 degrees.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
            mat.postRotate(degree);
        } catch (Exception e) {
            LOG.error(e.getClass().getSimpleName(), e);
        }
    }

    /**
     * Writes the bitmap as a quality 90 JPEG to the target's local path; a null bitmap writes
     * nothing.
     */
    public static void saveBitmapToFile(final de.pelrenor.debitel.cloud.android.content.entities.File target, final Bitmap bitmapFile) throws IOException {
        if (bitmapFile != null) {
            File targetFile = target.getLocalPathAsFile();
            target.mkdirs();
            FileOutputStream out = new FileOutputStream(targetFile);
            try {
                bitmapFile.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                // Closing runs even when compress throws, so the file handle is not leaked.
                IOUtils.closeQuietly(out);
            }
        }
    }

    /**
     * Returns the largest power of two that does not exceed the smaller of the two downscale
     * ratios, and at least 1. Example: 4000x3000 to 1000x750 gives ratios 4 and 4, so n doubles 1,
     * 2, 4 and returns 4; any ratio below 2, including upscaling, gives 1.
     */
    public static int findBestSampleSize(final Point originalImage, final Point requestedSize) {
        final double widthRatio   = originalImage.x / (double) requestedSize.x;
        final double heightRatio  = originalImage.y / (double) requestedSize.y;
        final double ratio = Math.min(widthRatio, heightRatio);
        float n = 1.0f;
        while (n * 2 <= ratio) {
            n *= 2;
        }
        return (int) n;
    }

    /**
     * The first context decides the result; later calls return the same cached Point object, so
     * changing it changes what every caller sees.
     */
    public static Point getDeviceDisplayDim(final Context context) {
        if (sDisplayDim == null) {
            final Display display;
            if (context instanceof Activity) {
                final Activity activity = (Activity) context;
                display = activity.getWindowManager().getDefaultDisplay();
            } else {
                final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                display = wm.getDefaultDisplay();
            }
            final Point size = new Point();
            display.getSize(size);
            sDisplayDim = size;
        }
        return sDisplayDim;
    }

    /**
     * Loads the document file with imread, which yields a 3-channel BGR image, optionally turns it
     * to portrait, then crops it; doc.corners must refer to the image after that rotation.
     */
    public static void cropAndCorrectPerspective(final ScannedDocument doc, final boolean fixRotation) {
        String path = doc.document.getLocalPathAsFile().getPath();
        Mat inputMat = Imgcodecs.imread(path);
        cropAndCorrectPerspective(fixRotation ? ensureCorrectRotation(inputMat) : inputMat, doc);
    }

    /**
     * Warps inputMat so the document corners map to the corners of their bounding box and stores
     * that box as the thumbnail. This method releases inputMat on both paths, so callers must not
     * use it afterwards.
     */
    public static void cropAndCorrectPerspective(final Mat inputMat, final ScannedDocument doc) {
        // At least four corners are needed; their order must match the destination order below:
        // top-left, top-right, bottom-left, bottom-right.
        final List<org.opencv.core.Point> sortedCorners = Utils.sortCorners(doc.corners, inputMat.cols(), inputMat.rows());
        final MatOfPoint2f srcPointsMat = new MatOfPoint2f();
        srcPointsMat.fromArray(
                new org.opencv.core.Point(sortedCorners.get(0).x, sortedCorners.get(0).y),
                new org.opencv.core.Point(sortedCorners.get(1).x, sortedCorners.get(1).y),
                new org.opencv.core.Point(sortedCorners.get(2).x, sortedCorners.get(2).y),
                new org.opencv.core.Point(sortedCorners.get(3).x, sortedCorners.get(3).y)
        );

        final MatOfPoint matOfPoint = new MatOfPoint(srcPointsMat.toArray());
        final Rect boundingRect = Imgproc.boundingRect(matOfPoint);
        matOfPoint.release();
        // Degenerate corner sets leave no region to crop, so nothing is written.
        if (boundingRect.area() <= 1) {
            inputMat.release();
            srcPointsMat.release();
            return;
        }
        // The box shrinks by one pixel on each side; for example (10,20,100,50) becomes
        // (11,21,98,48), which keeps it inside the warped image.
        boundingRect.x += 1;
        boundingRect.y += 1;
        boundingRect.width -= 2;
        boundingRect.height -= 2;

        final MatOfPoint2f dstPointsMat = new MatOfPoint2f();
        dstPointsMat.fromArray(
                new org.opencv.core.Point(boundingRect.x, boundingRect.y),
                new org.opencv.core.Point(boundingRect.x + boundingRect.width, boundingRect.y),
                new org.opencv.core.Point(boundingRect.x, boundingRect.y + boundingRect.height),
                new org.opencv.core.Point(boundingRect.x + boundingRect.width, boundingRect.y + boundingRect.height)
        );

        Mat transform = Imgproc.getPerspectiveTransform(srcPointsMat, dstPointsMat);

        final Mat warpPerspectiveOutputMat = Mat.zeros(boundingRect.size(), CvType.CV_8UC3);
        // The warp output has the full input size, so the bounding box, in input coordinates, can
        // be cut straight from it.
        Imgproc.warpPerspective(inputMat, warpPerspectiveOutputMat, transform, inputMat.size());

        final Mat roiMat = new Mat(warpPerspectiveOutputMat, boundingRect);

        File thumbnailFile = doc.document.getLocalPathAsFile(de.pelrenor.debitel.cloud.android.content.entities.File.ImageSize.THUMBNAIL);
        // imwrite picks its encoder from the file extension, so a .jpg name is written first and
        // then renamed onto the thumbnail path.
        File tempJpeg = new File(thumbnailFile.getPath() + ".jpg");
        Imgcodecs.imwrite(tempJpeg.getPath(), roiMat);
        tempJpeg.renameTo(thumbnailFile);

        inputMat.release();
        srcPointsMat.release();
        dstPointsMat.release();
        transform.release();
        warpPerspectiveOutputMat.release();

        roiMat.release();
    }

    /**
     * Wraps raw bytes as a single-channel Mat of imageWidth*1.5 rows and imageHeight columns and
     * keeps only the first imageWidth rows for detection. The working Mat is released once
     * detection returns or throws.
     */
    public static List<org.opencv.core.Point> findDocumentInImage(final Size imageSize, final byte[] data, final float medianDensityFactor, final int referenceWidth, final Size outputSize) {
        int imageWidth = (int) imageSize.width;
        int imageHeight = (int) imageSize.height;
        final Mat byteMat = new Mat((imageWidth / 2) + imageWidth, imageHeight, CvType.CV_8UC1);
        byteMat.put(0, 0, data);
        final Mat imageMat = byteMat.submat(0, imageWidth, 0, imageHeight);
        byteMat.release();
        Mat fixedRotationMat = ensureCorrectRotation(imageMat);
        try {
            return findDocumentInImage(imageSize, fixedRotationMat, medianDensityFactor, referenceWidth, outputSize);
        } finally {
            fixedRotationMat.release();
        }
    }

    /**
     * Turns a landscape or square Mat to portrait in place; transpose followed by a horizontal
     * flip rotates 90 degrees clockwise, so 640 columns by 480 rows become 480 by 640. The same
     * Mat object is returned in both cases.
     */
    public static Mat ensureCorrectRotation(Mat imageMat) {
        if (imageMat.rows() > imageMat.cols()) {
            return imageMat;
        }
        Core.transpose(imageMat, imageMat);
        Core.flip(imageMat, imageMat, 1);
        return imageMat;
    }

    /**
     * Overwrites the caller's Mat with the downscaled, thresholded image. Example: a 1920x1080
     * imageSize with referenceWidth 480 works at 480x270, and with outputSize null each found
     * corner is multiplied by 4 on both axes. Returns an empty list when no contour qualifies.
     */
    public static List<org.opencv.core.Point> findDocumentInImage(final Size imageSize, final Mat fixedRotationMat, final float medianDensityFactor, final int referenceWidth, final Size outputSize) {
        int imageWidth = (int) imageSize.width;
        int imageHeight = (int) imageSize.height;

        final int downScaleWidth = referenceWidth;
        final int downScaleHeight = (int) (imageHeight * (double) downScaleWidth / imageWidth);
        final Mat scaledDownMat = fixedRotationMat;
        Imgproc.resize(fixedRotationMat, scaledDownMat, new Size(downScaleWidth, downScaleHeight));

        // blur image and apply adaptive threshold
        Imgproc.medianBlur(scaledDownMat, scaledDownMat, 7);
        // Inverted binary makes dark edges white, so edge strokes become the foreground for
        // findContours.
        Imgproc.adaptiveThreshold(scaledDownMat, scaledDownMat, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY_INV, 7, 3.0f);
        // dilate image
        int dilate_size = (int) Math.ceil(3 * medianDensityFactor);
        Mat element = Imgproc.getStructuringElement(Imgproc.MORPH_ELLIPSE, new Size(dilate_size, dilate_size), new org.opencv.core.Point(Math.ceil(dilate_size/2.0), Math.ceil(dilate_size/2.0)));
        Imgproc.dilate(scaledDownMat, scaledDownMat, element);
        element.release();

        // find contours
        List<MatOfPoint> contours = new LinkedList<MatOfPoint>();
        Mat hierarchy = new Mat();
        Imgproc.findContours(scaledDownMat, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);

        MatOfPoint bestFit = null;
        double bestFitArea = 0;

        for (MatOfPoint contour : contours) {
            double area = Imgproc.contourArea(contour);
            // Area is measured in downscaled pixels, so small blobs are skipped before the
            // costlier hull and polygon steps.
            if (area > 5000) {
                MatOfPoint2f c2f = convexHull(contour);
                double arc = Imgproc.arcLength(c2f, true);
                MatOfPoint2f approx = new MatOfPoint2f();
                // A tolerance of 2% of the hull perimeter merges nearly collinear hull points so
                // that a page outline comes down to its corners.
                Imgproc.approxPolyDP(c2f, approx, 0.02 * arc, true);
                c2f.release();
                MatOfPoint approxMat = new MatOfPoint(approx.toArray());
                approx.release();
                area = Imgproc.contourArea(approxMat);
                List<org.opencv.core.Point> approxL = approxMat.toList();
                if (approxL.size() == 4 && Imgproc.isContourConvex(approxMat) && area > bestFitArea) {

                    double maxCosine = 0;
                    // Cosines are taken at vertices 1, 2 and 3, each between its two neighbours.
                    for (int j = 2; j < 5; j++) {
                        // find the maximum cosine of the angle between joint edges
                        double cosine = Math.abs(angle(approxL.get(j % 4), approxL.get(j - 2), approxL.get(j - 1)));
                        maxCosine = Math.max(maxCosine, cosine);
                    }
                    // The absolute cosine must stay below 0.3, which keeps each checked corner
                    // between about 72.5 and 107.5 degrees.
                    if (maxCosine < 0.3) { // if cosines of all angles are small - we have a rectangle
                        // Only the largest accepted quadrilateral is kept; the one it replaces is
                        // released at once.
                        if (bestFit != null) {
                            bestFit.release();
                        }
                        bestFitArea = area;
                        bestFit = approxMat;
                    } else {
                        approxMat.release();
                    }
                } else {
                    approxMat.release();
                }
            }
            contour.release();
        }

        final List<org.opencv.core.Point> points = new LinkedList<org.opencv.core.Point>();
        if (bestFit != null) {
            // scale for output as defined by required output size or source size, if null
            Size os = outputSize == null ? imageSize : outputSize;
            int osw = (int) os.width;
            int osh = (int) os.height;
            double wScale = osw / (double) downScaleWidth;
            double hScale = osh / (double) downScaleHeight;
            for (org.opencv.core.Point point : bestFit.toList()) {
                points.add(new org.opencv.core.Point(
                                (point.x * wScale),
                                (point.y * hScale)
                        )
                );
            }
            bestFit.release();
        }
        return points;
    }

    /**
     * Imgproc.convexHull returns indices into the contour, so each index is looked up to build the
     * float point list that arcLength and approxPolyDP need.
     */
    private static MatOfPoint2f convexHull(final MatOfPoint matOfPoint) {
        final MatOfInt iHull = new MatOfInt();
        Imgproc.convexHull(matOfPoint, iHull);

        final List<org.opencv.core.Point> pHullList = new LinkedList<org.opencv.core.Point>();
        for (int j = 0; j < iHull.size().height; j++) {
            int index = (int) iHull.get(j, 0)[0];
            double[] point = new double[]{
                    matOfPoint.get(index, 0)[0], matOfPoint.get(index, 0)[1]
            };
            pHullList.add(new org.opencv.core.Point(point));
        }

        final MatOfPoint2f pHull = new MatOfPoint2f();
        pHull.fromList(pHullList);
        return pHull;
    }


    /**
     * Cosine of the angle at p0 between the directions to p1 and p2; for p0 (0,0), p1 (1,0), p2
     * (0,1) the dot product is 0, so the result is 0. The 1e-10 keeps the division finite when
     * points coincide.
     */
    private static double angle(org.opencv.core.Point p1, org.opencv.core.Point p2, org.opencv.core.Point p0) {
        double dx1 = p1.x - p0.x;
        double dy1 = p1.y - p0.y;
        double dx2 = p2.x - p0.x;
        double dy2 = p2.y - p0.y;
        return (dx1 * dx2 + dy1 * dy2) / Math.sqrt((dx1 * dx1 + dy1 * dy1) * (dx2 * dx2 + dy2 * dy2) + 1e-10);
    }


    /**
     * Returns the primary size that fits within maxPrimary by maxSecondary while keeping the
     * actual aspect ratio; a zero limit means unconstrained. Example: limits 1000 and 1000 with
     * actual 3000 by 4000 gives ratio 1.333, and 1000 * 1.333 exceeds 1000, so the result is 1000
     * / 1.333 = 750.
     */
    public static int getResizedDimension(final int maxPrimary, final int maxSecondary, final int actualPrimary, final int actualSecondary) {
        // If no dominant value at all, just return the actual.
        if ((maxPrimary == 0) && (maxSecondary == 0)) {
            return actualPrimary;
        }

        // If primary is unspecified, scale primary to match secondary's scaling ratio.
        if (maxPrimary == 0) {
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }

        if (maxSecondary == 0) {
            // Only the primary limit is set, so it is used unchanged without looking at the aspect
            // ratio.
            return maxPrimary;
        }

        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;

        // If secondary is larger than the allotted amount, scale secondary to it's max size
        // and scale primary to keep it's ratio to secondary consistent.
        if (resized * ratio > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }

        return resized;
    }
}
