/*
 * Recipient chips field that builds its parent with the app's autocomplete theme, remaps text
 * colours through its paint and ignores long presses.
 */
package de.pelrenor.debitel.cloud.android.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;

import de.pelrenor.debitel.cloud.android.R;

public class RecipientEditTextView extends com.android.ex.chips.RecipientEditTextView {

    public RecipientEditTextView(final Context context, final AttributeSet attrs) {
        // Wraps the given context so the parent view is constructed with
        // R.style.AutoCompleteTheme.
        super(new ContextThemeWrapper(context, R.style.AutoCompleteTheme), attrs);
    }

    @NonNull
    @Override
    public TextPaint getPaint() {
        // Each call returns a new copy of the superclass paint whose setColor remaps colours.
        // -10724260 is ignored so the current colour stays, -1 (opaque white as a packed ARGB int)
        // becomes cc_white, and any other value becomes text_base.
        return new TextPaint(super.getPaint()) {

            @Override
            public void setColor(@ColorInt int color) {
                switch (color) {
                    case -10724260: // keep the current color
                        break;
                    case -1:
                        super.setColor(getResources().getColor(R.color.cc_white));
                        break;
                    default:
                        super.setColor(getResources().getColor(R.color.text_base));
                        break;
                }
            }

        };
    }

    @Override
    public void onLongPress(final MotionEvent event) {
        // long press is ignored
    }

}
