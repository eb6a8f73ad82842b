/*
 * Shows an image with an editable four-corner crop outline. Callers add points as fractions of the
 * view size (0 to 1). onDraw sorts a copy of them by angle around their bounding-box center,
 * darkens everything outside the resulting quadrilateral, and draws the edges and a handle circle
 * at each corner. onTouchEvent lets the user drag a handle within the touch threshold of the first
 * touch, changing that point in place and clamping it to the view. getPoints returns the points in
 * insertion order, not sorted order, and drawing waits until the view has been measured and holds
 * exactly four points.
 */
package de.pelrenor.debitel.cloud.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import de.pelrenor.debitel.cloud.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.opencv.core.Point;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CropImageView extends AppCompatImageView {

    private static final Logger LOG = LoggerFactory.getLogger("crop_image_view");

    /**
     * Corner points in insertion order, each coordinate a fraction of the view width or height;
     * onDraw and the touch code multiply by the current size to get pixels.
     */
    private final List<Point> mPoints;
    private final Paint mLinePaint, mOuterCirclePaint, mInnerCirclePaint, blackTransparentPaint;
    private float mOuterCircleRadius, mInnerCircleRadius, mTouchThreshold;
    /**
     * Height/width ratio taken from the first measure pass; it is never recomputed and only serves
     * onDraw as a positive-value gate.
     */
    private double mRatio;
    /**
     * Index into mPoints of the handle being dragged, or -1 when none is grabbed.
     */
    private int mCurrentIndex = -1;
    /**
     * Last touch position in pixels, used to turn each move event into a delta.
     */
    private float mLastX, mLastY;
    /**
     * Bounding-box center, recomputed by calculateCenter before each sort because the comparator
     * reads it.
     */
    private Point mCenter;
    private final Path path;
    /**
     * Per-frame copy of mPoints in angular order, so consecutive path edges connect neighbouring
     * corners instead of crossing.
     */
    private final List<Point> sortedPoints;
    /**
     * Orders points by angle around mCenter: points left of the center come before those on or
     * right of it, and within a side the sign of the cross product decides. For center (0.5,0.5)
     * the corners (0.2,0.2),(0.8,0.2),(0.8,0.8),(0.2,0.8) sort to
     * (0.2,0.8),(0.2,0.2),(0.8,0.2),(0.8,0.8), going around the shape in one direction on screen.
     */
    private Comparator<Point> mComparator = new Comparator<Point>() {
        @Override
        public int compare(Point o1, Point o2) {
            if (o1.x - mCenter.x >= 0 && o2.x - mCenter.x < 0)
                return 1;
            if (o1.x - mCenter.x < 0 && o2.x - mCenter.x >= 0)
                return -1;
            // Points on the vertical line through the center lie on neither side, so they are
            // ordered by y instead.
            if (o1.x - mCenter.x == 0 && o2.x - mCenter.x == 0) {
                if (o1.y - mCenter.y >= 0 || o2.y - mCenter.y >= 0)
                    return o1.y > o2.y ? 1 : -1;

                return o2.y > o1.y ? 1 : -1;
            }

            // compute the cross product of vectors (center -> a) x (center -> b)
            double det = (o1.x - mCenter.x) * (o2.y - mCenter.y) - (o2.x - mCenter.x) * (o1.y - mCenter.y);
            if (det < 0)
                return 1;
            if (det > 0)
                return -1;

            // points a and b are on the same line from the center
            // check which point is closer to the center
            double d1 = (o1.x - mCenter.x) * (o1.x - mCenter.x) + (o1.y - mCenter.y) * (o1.y - mCenter.y);
            double d2 = (o2.x - mCenter.x) * (o2.x - mCenter.x) + (o2.y - mCenter.y) * (o2.y - mCenter.y);
            return d1 > d2 ? 1 : -1;
        }
    };

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final Resources resources = getResources();

        mPoints = new LinkedList<>();
        mCenter = new Point(0, 0);
        path = new Path();
        sortedPoints = new ArrayList<>();

        mLinePaint = new Paint();
        mLinePaint.setColor(resources.getColor(R.color.cc_sub));
        mLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.stroke_width));
        mLinePaint.setStyle(Paint.Style.STROKE);

        mInnerCirclePaint = new Paint();
        mInnerCirclePaint.setColor(resources.getColor(R.color.cc_white));
        mInnerCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mOuterCirclePaint = new Paint(mInnerCirclePaint);
        mOuterCirclePaint.setColor(resources.getColor(R.color.cc_sub));
        mOuterCirclePaint.setAlpha(170);

        blackTransparentPaint = new Paint();
        blackTransparentPaint.setARGB(153, 0, 0, 0);

        mTouchThreshold = resources.getDimension(R.dimen.touch_threshold);
        mInnerCircleRadius = resources.getDimension(R.dimen.inner_circle_radius);
        mOuterCircleRadius = resources.getDimension(R.dimen.outer_circle_radius);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the first pass with no ratio yet records it; later measures keep the stored value.
        if (mRatio <= 0) {
            int wMeasureSize = MeasureSpec.getSize(widthMeasureSpec);
            int hMeasureSize = MeasureSpec.getSize(heightMeasureSpec);
            mRatio = (double) hMeasureSize / wMeasureSize;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void addPoint(final Point point) {
        mPoints.add(point);
    }

    public void clearPoints() {
        mPoints.clear();
    }

    /**
    double[] representation of the mPoints to allow easy passing as a parameter
     */
    public double[] getPoints() {
        // Interleaves the points as x0,y0,x1,y1,… fractions of the view size, so four points give
        // eight values.
        double[] responseArray = new double[mPoints.size() * 2];
        for (int i = 0; i < mPoints.size(); i++) {
            responseArray[i * 2] = mPoints.get(i).x;
            responseArray[i * 2 + 1] = mPoints.get(i).y;
        }
        return responseArray;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Exactly four points are required because calculateCenter reads indices 0 to 3.
        if (mRatio > 0 && mPoints.size() == 4) {
            final int width = canvas.getWidth(), height = canvas.getHeight();

            path.reset();

            assignAndSortPoints();

            for (int i = 0; i < sortedPoints.size(); i++) {
                final float x = (float) sortedPoints.get(i).x * width, y = (float) sortedPoints.get(i).y * height;
                if (i == 0)
                    path.moveTo(x, y);
                else
                    path.lineTo(x, y);
            }

            path.close();
            final Path.FillType fillType = path.getFillType();
            // INVERSE_EVEN_ODD fills the area outside the closed quadrilateral, dimming the part
            // of the image that will be cut away. The old fill type is then restored so the stroke
            // pass draws only the outline.
            path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            canvas.drawPath(path, blackTransparentPaint);

            path.setFillType(fillType);
            canvas.drawPath(path, mLinePaint);

            // Handles are drawn after the path so they sit on top of the edges and the shading.
            for (final Point point : sortedPoints) {
                final float x = (float) point.x * width, y = (float) point.y * height;
                canvas.drawCircle(x, y, mOuterCircleRadius, mOuterCirclePaint);
                canvas.drawCircle(x, y, mInnerCircleRadius, mInnerCirclePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();

                // A touch grabs a handle when it is within mTouchThreshold pixels on both axes;
                // the first such point in list order wins and the rest of the gesture moves it.
                for (Point point : mPoints) {
                    final float px = (float) point.x * getWidth();
                    final float py = (float) point.y * getHeight();

                    if (Math.abs(mLastX - px) < mTouchThreshold && Math.abs(mLastY - py) < mTouchThreshold) {
                        mCurrentIndex = mPoints.indexOf(point);
                        return true;
                    }
                }
                // No handle was hit, so mCurrentIndex is still -1 from construction or the last
                // up/cancel and nothing moves, but returning true keeps the gesture in this view.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentIndex = -1;
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return super.onTouchEvent(event);
        }

        if (mCurrentIndex >= 0) {
            final Point point = mPoints.get(mCurrentIndex);

            // The pixel delta since the last event becomes a fraction of the view size: in a 1000
            // px wide view a 50 px drag adds 0.05 to x. Clamping to [0,1] keeps the handle on the
            // image.
            point.x += (event.getX() - mLastX) / getWidth();
            point.y += (event.getY() - mLastY) / getHeight();

            point.x = Math.max(0, Math.min(point.x, 1));
            point.y = Math.max(0, Math.min(point.y, 1));

            mPoints.set(mCurrentIndex, point);
            invalidate();
            // The last position is updated only after the delta is applied, so each move adds just
            // the movement since the previous event.
            mLastX = event.getX();
            mLastY = event.getY();
        }

        return true;
    }

    /**
     * Takes the midpoint of the axis-aligned bounding box of the first four points; for example, x
     * values from 0.1 to 0.9 give a center x of 0.5.
     */
    private void calculateCenter() {
        double minx = Float.MAX_VALUE,
               miny = Float.MAX_VALUE,
               maxx = Float.MIN_VALUE,
               maxy = Float.MIN_VALUE;

        for (int i = 0; i < 4; i++) {
            minx = Math.min(mPoints.get(i).x, minx);
            maxx = Math.max(mPoints.get(i).x, maxx);
            miny = Math.min(mPoints.get(i).y, miny);
            maxy = Math.max(mPoints.get(i).y, maxy);
        }
        mCenter = new Point(minx + (maxx - minx) / 2, miny + (maxy - miny) / 2);
    }


    /**
     * Sorts a copy so mPoints keeps insertion order, which getPoints and the touch indices rely
     * on. The center must be computed before the sort because the comparator reads it.
     */
    private void assignAndSortPoints() {
        sortedPoints.clear();
        sortedPoints.addAll(mPoints);
        calculateCenter();
        Collections.sort(sortedPoints, mComparator);
    }

}
