/*
 * Overlays the outline of a document detected in camera frames. findDocument hands a frame to a
 * background FindDocumentTask, which runs ImageUtils.findDocumentInImage. Back on the UI thread,
 * the task passes its points to setPointsAndNotify, which replaces the stored points, tells the
 * Callback and redraws. mTask stays set until setPointsAndNotify or cancelTask clears it, so only
 * one task runs at a time. Points are stored in view pixels, and getPoints turns them into
 * fractions of the view size.
 */
package de.pelrenor.debitel.cloud.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.utils.Arrays;
import de.pelrenor.debitel.cloud.android.utils.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.opencv.core.Point;
import org.opencv.core.Size;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DocumentDetectorView extends View {
    
    protected static final Logger LOG = LoggerFactory.getLogger("document_detector_view");

    /**
     * Points in view pixel coordinates as returned by the detector; onDraw uses them without
     * scaling.
     */
    private final List<Point> mPoints;
    private final Paint mLinePaint;
    private final Paint mFillPaint;
    private final Paint mTextPaint;
    private final Callback mCallback;
    private final Path path;
    private String mDisplayText;
    /**
     * Lets the host hide the outline without discarding the points.
     */
    private boolean mShouldDraw;

    /**
     * The detection in flight; while non-null, findDocument starts no new task.
     */
    private FindDocumentTask mTask;

    public interface Callback {
        void foundDocument(final List<Point> points, final int width, final int height);
    }

    public DocumentDetectorView(final Context context, final Callback callback) {
        super(context);
        mCallback = callback;
        mPoints = new LinkedList<>();
        mLinePaint = new Paint();
        mLinePaint.setColor(getResources().getColor(R.color.cc_sub));
        mLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.document_frame_thickness));
        mLinePaint.setStyle(Paint.Style.STROKE);

        mFillPaint = new Paint(mLinePaint);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setAlpha(170);


        mTextPaint = new Paint();
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.document_countdown_text_size));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint.setShadowLayer(getResources().getDimensionPixelSize(R.dimen.document_countdown_shadow_radius), 0, 0, Color.BLACK);

        path = new Path();
        mShouldDraw = true;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (mPoints.size() == 4 && mShouldDraw) {
            path.reset();

            for (int i = 0; i < mPoints.size(); i++) {
                final float x = (float)mPoints.get(i).x, y = (float)mPoints.get(i).y;
                if (i == 0)
                    path.moveTo(x, y);
                else
                    path.lineTo(x, y);
            }
            path.close();

            // The outline is stroked, then filled with the same colour at alpha 170 of 255.
            canvas.drawPath(path, mLinePaint);
            canvas.drawPath(path, mFillPaint);

            if (!TextUtils.isEmpty(mDisplayText)) {
                // Centers the text. tx is (canvas width − text width)/2, and ty shifts the
                // vertical middle by half of ascent+descent so the glyphs, not the baseline, are
                // centered: with height 1000, ascent −40 and descent 10, ty = 500 + 15 = 515.
                final int tx = (int) ((canvas.getWidth() - mTextPaint.measureText(mDisplayText)) / 2);
                final int ty = (int) (canvas.getHeight() / 2 - ((mTextPaint.descent() + mTextPaint.ascent()) / 2)) ;
                canvas.drawText(mDisplayText, tx, ty, mTextPaint);
            }
        }
    }

    public void enableDraw() {
        mShouldDraw = true;
        invalidate();
    }

    public void disableDraw() {
        mShouldDraw = false;
        invalidate();
    }

    public void setDisplayText(final String text) {
        mDisplayText = text;
        invalidate();
    }

    /**
     * True whenever any points are stored; false after clearPoints or after a detection with an
     * empty result.
     */
    public boolean hasDocument() {
        return !mPoints.isEmpty();
    }

    /**
     * The frame size goes to the task as execute parameters, while the view's own size is captured
     * at construction. Calls made while a task is pending are dropped.
     */
    public void findDocument(final byte[] frame, final int width, final int height) {
        if (mTask == null) {
            mTask = new FindDocumentTask(getContext(), this, frame, getWidth(), getHeight());
            mTask.execute(width, height);
        }
    }

    /**
     double[] representation of the mPoints to allow easy passing as a parameter
     */
    public double[] getPoints() {
        final int w = getWidth(), h = getHeight();
        final double[] responseArray;
        // Each pixel coordinate is divided by the view size, so x 540 in a 1080 px wide view
        // becomes 0.5. Without four points the fallback covers the whole frame with corners
        // (1,1),(0,1),(0,0),(1,0).
        if (mPoints.size() == 4) {
            responseArray = new double[mPoints.size() * 2];
            for (int i = 0; i < mPoints.size(); i++) {
                responseArray[i * 2] = mPoints.get(i).x / w;
                responseArray[i * 2 + 1] = mPoints.get(i).y / h;
            }
        } else responseArray = new double[]{1, 1, 0, 1, 0, 0, 1, 0};
        return responseArray;
    }

    public void clearPoints() {
        mPoints.clear();
        invalidate();
    }

    /**
     * Runs on the UI thread from onPostExecute, and clearing mTask first lets the next
     * findDocument start a task. An empty result leaves no points and skips the callback, but the
     * view still redraws so an old outline disappears. The callback receives the live mPoints
     * list, plus the view size captured when the task started.
     */
    private void setPointsAndNotify(final List<Point> points, final int width, final int height) {
        mTask = null;
        mPoints.clear();
        if (Arrays.isNotEmpty(points)) {
            mPoints.addAll(points);
            if (mCallback != null)
                mCallback.foundDocument(mPoints, width, height);
        }
        invalidate();
    }

    /**
     * cancel(true) may interrupt doInBackground; clearing mTask lets a later findDocument start
     * again.
     */
    private void cancelTask() {
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTask();
        super.onDetachedFromWindow();
    }

    private static class FindDocumentTask extends AsyncTask<Integer, Void, List<Point>> {

        /**
         * Held weakly so a pending task does not keep a detached view alive; onPostExecute skips
         * the update once the view is gone.
         */
        private final WeakReference<DocumentDetectorView> weakView;
        private final byte[] frame;
        private final int width, height;
        private final float density;
        private final int resizedWidth;

        private FindDocumentTask(final Context context, final DocumentDetectorView view, final byte[] frame, final int width, final int height) {
            resizedWidth = context.getResources().getDimensionPixelSize(R.dimen.document_preview_detector_width);
            density = context.getResources().getDisplayMetrics().density;
            weakView = new WeakReference<>(view);
            this.frame = frame;
            this.width = width;
            this.height = height;
        }

        @Override
        protected List<Point> doInBackground(final Integer... params) {
            // Skips detection when the task was cancelled before it began.
            if (isCancelled()) return null;
            return ImageUtils.findDocumentInImage(new Size(params[0], params[1]), frame, density, resizedWidth, new Size(width, height));
        }

        @Override
        protected void onPostExecute(final List<Point> result) {
            final DocumentDetectorView view = weakView.get();
            // Results are applied only while the view is alive, the detector returned a list and
            // the task was not cancelled.
            if (view != null && result != null && !isCancelled())
                view.setPointsAndNotify(result, width, height);
        }
    }

}
