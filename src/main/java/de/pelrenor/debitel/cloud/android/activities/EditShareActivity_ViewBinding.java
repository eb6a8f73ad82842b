/*
 * Binds an EditShareActivity's toolbar from an inflated view tree and clears it on unbind, which
 * may run only once.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.pelrenor.debitel.cloud.android.R;

public class EditShareActivity_ViewBinding implements Unbinder {
  private EditShareActivity target;

  public EditShareActivity_ViewBinding(EditShareActivity target, View source) {
    this.target = target;

    // Throws if R.id.toolbar is missing or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    EditShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
