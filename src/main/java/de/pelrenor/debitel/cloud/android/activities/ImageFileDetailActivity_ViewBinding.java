/*
 * Looks up the image view in the given view tree, stores it in the ImageFileDetailActivity's
 * field, and clears it again on unbind.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.pelrenor.debitel.cloud.android.R;

public class ImageFileDetailActivity_ViewBinding implements Unbinder {
  private ImageFileDetailActivity target;

  public ImageFileDetailActivity_ViewBinding(ImageFileDetailActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageFileDetailActivity target = this.target;
    // unbind may run once; the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
