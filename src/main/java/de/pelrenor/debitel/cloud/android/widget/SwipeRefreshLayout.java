/*
 * Swipe-to-refresh container that allows the pull-to-refresh gesture only when both a list-like
 * child and the empty-state scroll view are at their top. The children are looked up by id after
 * layout, once the hierarchy exists. Each reference is kept once found, so the lookups stop.
 */
package de.pelrenor.debitel.cloud.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.utils.Utils;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    private View listView;
    private ScrollView scrollView;

    public SwipeRefreshLayout(@NonNull final Context context) {
        super(context);
    }

    public SwipeRefreshLayout(@NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The list view prefers R.id.gridView over android.R.id.list; the lookup repeats on each
        // layout until it finds one.
        if (listView == null)
            listView = Utils.nvl(ButterKnife.findById(this, R.id.gridView), ButterKnife.findById(this, android.R.id.list));

        if (scrollView == null)
            scrollView = (ScrollView) ButterKnife.findById(this, android.R.id.empty);
    }

    @Override
    public boolean canChildScrollUp() {
        // Reporting that a child can scroll up blocks the refresh gesture. Refresh therefore stays
        // blocked until both views are found, and after that it starts only when neither can
        // scroll further up.
        return listView == null || scrollView == null || ViewCompat.canScrollVertically(listView, -1) || ViewCompat.canScrollVertically(scrollView, -1);
    }

}
