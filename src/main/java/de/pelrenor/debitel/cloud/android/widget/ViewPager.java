package de.pelrenor.debitel.cloud.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A support ViewPager that survives the touch events a zoomed child hands back to it: the
 * framework pager throws "pointerIndex out of range" when a child (a zoomable image, a web view)
 * has consumed the pointer that started the gesture. Such an event is dropped instead.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    private static final Logger LOG = LoggerFactory.getLogger("view_pager");

    public ViewPager(final Context context) {
        super(context);
    }

    public ViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LOG.debug("dropped touch event while intercepting", e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LOG.debug("dropped touch event", e);
            return false;
        }
    }
}
