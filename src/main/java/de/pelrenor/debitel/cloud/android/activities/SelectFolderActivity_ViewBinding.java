/*
 * Binds the activity's positive and negative buttons and its toolbar from a source view in the
 * constructor, and sets the same three fields back to null in unbind.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.pelrenor.debitel.cloud.android.R;

@SuppressWarnings("unused")
public class SelectFolderActivity_ViewBinding implements Unbinder {
  private SelectFolderActivity target;

  public SelectFolderActivity_ViewBinding(SelectFolderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or has the wrong type, and the quoted
    // field name appears in that error.
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.sdl__positive_button, "field 'positiveButton'", Button.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.sdl__negative_button, "field 'negativeButton'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SelectFolderActivity target = this.target;
    // Clearing target makes unbind one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positiveButton = null;
    target.negativeButton = null;
    target.toolbar = null;
  }
}
