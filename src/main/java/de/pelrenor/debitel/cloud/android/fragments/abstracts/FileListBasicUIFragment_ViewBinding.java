/*
 * Finds the fragment's empty-state, list, progress and add-button views in an inflated layout and
 * stores them in the fragment's fields, then sets those fields back to null on unbind. All lookups
 * happen at once in the constructor, so the layout must already hold every required id. Unbind
 * works only once per binding.
 */
package de.pelrenor.debitel.cloud.android.fragments.abstracts;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.pelrenor.debitel.cloud.android.R;

public class FileListBasicUIFragment_ViewBinding implements Unbinder {
  private FileListBasicUIFragment target;

  public FileListBasicUIFragment_ViewBinding(FileListBasicUIFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // field name appears in that error. The string is used only for the message.
    target.mEmptyStateBackgroundImage = Utils.findRequiredViewAsType(source, android.R.id.background, "field 'mEmptyStateBackgroundImage'", ImageView.class);
    target.mEmptyStateTitle = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'mEmptyStateTitle'", TextView.class);
    target.mEmptyStateDescription = Utils.findRequiredViewAsType(source, android.R.id.summary, "field 'mEmptyStateDescription'", TextView.class);
    target.mEmptyStateMoreInformation = Utils.findRequiredViewAsType(source, android.R.id.button1, "field 'mEmptyStateMoreInformation'", TextView.class);
    target.mEmptyStateHeaderUp = Utils.findRequiredView(source, R.id.header_up, "field 'mEmptyStateHeaderUp'");
    target.mEmptyStateWrapper = Utils.findRequiredViewAsType(source, R.id.empty_state_frame, "field 'mEmptyStateWrapper'", FrameLayout.class);
    // The add button is optional. A layout without R.id.fab leaves fabAdd null, so callers check
    // it before showing or hiding it.
    target.fabAdd = Utils.findOptionalViewAsType(source, R.id.fab, "field 'fabAdd'", FloatingActionButton.class);
    target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
    target.mProgressContainer = Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'");
    target.mListContainer = Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'");
  }

  @Override
  public void unbind() {
    FileListBasicUIFragment target = this.target;
    // The target is dropped before the fields are cleared. A second unbind call therefore stops at
    // this check instead of clearing a fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyStateBackgroundImage = null;
    target.mEmptyStateTitle = null;
    target.mEmptyStateDescription = null;
    target.mEmptyStateMoreInformation = null;
    target.mEmptyStateHeaderUp = null;
    target.mEmptyStateWrapper = null;
    target.fabAdd = null;
    target.mEmptyView = null;
    target.mProgressContainer = null;
    target.mListContainer = null;
  }
}
