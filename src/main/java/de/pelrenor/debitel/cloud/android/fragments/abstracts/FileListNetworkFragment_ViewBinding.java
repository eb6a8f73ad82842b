/*
 * Adds the pull-to-refresh layout to the base binding. The superclass constructor runs first and
 * binds the shared list and empty-state views, then this class looks up R.id.ptr_layout as a
 * required view.
 */
package de.pelrenor.debitel.cloud.android.fragments.abstracts;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import de.pelrenor.debitel.cloud.android.R;

public class FileListNetworkFragment_ViewBinding extends FileListBasicUIFragment_ViewBinding {
  private FileListNetworkFragment target;

  public FileListNetworkFragment_ViewBinding(FileListNetworkFragment target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FileListNetworkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;

    // The swipe layout is cleared first and the base fields afterwards. Each class keeps its own
    // target reference, so each runs its own already-cleared check.
    super.unbind();
  }
}
