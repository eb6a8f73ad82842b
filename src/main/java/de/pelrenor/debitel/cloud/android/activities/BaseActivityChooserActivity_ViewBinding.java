/*
 * Wires views from an inflated layout into a BaseActivityChooserActivity's fields and routes
 * clicks on android.R.id.button1 to onCancelClicked. unbind reverses both, and only once.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.pelrenor.debitel.cloud.android.R;

public class BaseActivityChooserActivity_ViewBinding implements Unbinder {
  private BaseActivityChooserActivity target;

  private View button1View;

  /**
   * Each lookup throws if the id is missing or has the wrong type; the quoted string names the
   * field or method in that error.
   */
  public BaseActivityChooserActivity_ViewBinding(final BaseActivityChooserActivity target, View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'onCancelClicked'");
    button1View = view;
    // The debouncing listener filters out rapid repeat taps before calling onCancelClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseActivityChooserActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mProgressContainer = null;
    target.toolbar = null;

    // Removing the listener drops its captured reference to target, so the activity can be
    // released.
    button1View.setOnClickListener(null);
    button1View = null;
  }
}
