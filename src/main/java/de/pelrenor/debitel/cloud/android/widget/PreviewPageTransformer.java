/*
 * Shrinks and fades ViewPager pages as they move away from the center position.
 */
package de.pelrenor.debitel.cloud.android.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PreviewPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1f) {
            page.setScaleX(0.7f);
            page.setScaleY(0.7f);
        } else if (position <= 1) {
            // For positions in [-1,1], scale falls linearly from 0.8 at the center to 0.7 at ±1,
            // and alpha from 1 to 0.6; position 0.5 gives scale 0.75 and alpha 0.8. Pages beyond
            // ±1 get scale 0.7 and keep their last alpha.
            final float scaleFactor = 0.8f - (0.8f - 0.7f) * Math.abs(position);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setAlpha(1 - 0.4f * Math.abs(position));
        } else {
            page.setScaleX(0.7f);
            page.setScaleY(0.7f);
        }
    }


}
