/*
 * Extends the network file-list binding by routing clicks on the fab view to
 * FilesFragment.onFabClicked, and removes that listener in unbind before the superclass releases
 * its own bindings.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListNetworkFragment_ViewBinding;

public class FilesFragment_ViewBinding extends FileListNetworkFragment_ViewBinding {
  private FilesFragment target;

  private View view2131296393;

  public FilesFragment_ViewBinding(final FilesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = source.findViewById(R.id.fab);
    // The fab may be absent from the layout; in that case no listener is set and unbind has
    // nothing to clear.
    if (view != null) {
      view2131296393 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFabClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    FilesFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (view2131296393 != null) {
      view2131296393.setOnClickListener(null);
      view2131296393 = null;
    }

    super.unbind();
  }
}
