/*
 * Looks up the wrapper layout and the icon1 image view in the given view and stores them on the
 * fragment. unbind clears both fields and may run only once; a second call throws.
 */
package de.pelrenor.debitel.cloud.android.fragments.documents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.pelrenor.debitel.cloud.android.R;

public class ScannedDocumentFragment_ViewBinding implements Unbinder {
  private ScannedDocumentFragment target;

  @UiThread
  public ScannedDocumentFragment_ViewBinding(ScannedDocumentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mWrapperFrameLayout = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'mWrapperFrameLayout'", FrameLayout.class);
    target.mDocumentImageView = Utils.findRequiredViewAsType(source, android.R.id.icon1, "field 'mDocumentImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannedDocumentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWrapperFrameLayout = null;
    target.mDocumentImageView = null;
  }
}
