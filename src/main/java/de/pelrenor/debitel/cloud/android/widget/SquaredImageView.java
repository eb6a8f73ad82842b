/*
 * Image view measured with its width constraint applied to both dimensions.
 */
package de.pelrenor.debitel.cloud.android.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquaredImageView extends AppCompatImageView {

    public SquaredImageView(final Context context) {
        super(context);
    }

    public SquaredImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaredImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height follow the same rule as the
        // width; for example, exactly 200 px wide gives 200 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
