/*
 * Draws a filled circle with a short text centered on it, using the profile image fallback colors.
 * The constructor prepares one paint for the text and one for the circle. draw takes its sizes and
 * positions from the canvas clip bounds on every call, not from the drawable's bounds. setAlpha
 * and setColorFilter change both paints together.
 */
package de.pelrenor.debitel.cloud.android.graphics;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import de.pelrenor.debitel.cloud.android.R;

public class TextDrawable extends Drawable {
    private final Paint textPaint;
    private final Paint circlePaint;
    private final String text;

    public TextDrawable(Resources resources, String text) {
        this.text = text;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(resources.getColor(R.color.profile_image_fallback_text));
        textPaint.setTextAlign(Paint.Align.LEFT);
        // This sp-based size is only a starting value, because draw resets the text size on every
        // call.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                15, resources.getDisplayMetrics()));
        textPaint.setFakeBoldText(true);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(resources.getColor(R.color.profile_image_fallback_background));
        circlePaint.setStrokeWidth(0);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = canvas.getClipBounds();

        int cHeight = bounds.height();
        int cWidth = bounds.width();

        float cX = bounds.exactCenterX();
        float cY = bounds.exactCenterY();

        // The radius is half the clip width, so the clip height plays no part in the circle.
        canvas.drawCircle(cX, cY, cWidth / 2f, circlePaint);

        // The text is measured at size 15 and then scaled so it spans about half the clip width.
        // For example, with a 120 px clip and text measuring 30 px, widthRatio is 120 / 60 = 2,
        // and the size becomes 30.
        textPaint.setTextSize(15);
        float widthRatio = bounds.width() / (textPaint.measureText(text) * 2);
        textPaint.setTextSize(15 * widthRatio);

        // This overwrites bounds with the text's box, which is why the clip size was first copied
        // into cWidth and cHeight.
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        // Subtracting left and bottom removes the glyph offsets from the drawing origin, so the
        // visible text box is centered rather than the baseline.
        float boundsX = cWidth / 2f - bounds.width() / 2f - bounds.left;
        float boundsY = cHeight / 2f + bounds.height() / 2f - bounds.bottom;
        canvas.drawText(text, boundsX, boundsY, textPaint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        circlePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
        circlePaint.setColorFilter(cf);
    }
}
