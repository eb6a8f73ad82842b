/*
 * Looks up five display views and three buttons in the given root view, puts the views into the
 * fragment's fields and sends each button's click to one fragment method. The constructor binds
 * everything at once and keeps the button views, so that unbind can later remove their listeners
 * and clear the fragment's fields; unbind works only once per binding.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.pelrenor.debitel.cloud.android.R;

/**
 * Binds the link detail views and the three link actions; unbind undoes both.
 */
public class LinkDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private LinkDetailFragment target;

  /**
   * Kept only so that unbind can remove the click listener set here.
   */
  private View deleteLinkButtonView;

  private View shareLinkButtonView;

  private View changeShareDurationButtonView;

  public LinkDetailFragment_ViewBinding(final LinkDetailFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so a layout change fails at bind time rather than as a later null.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.shareDurationTextView = Utils.findRequiredViewAsType(source, R.id.shareDurationTextView, "field 'shareDurationTextView'", TextView.class);
    target.favoriteIconImageView = Utils.findRequiredViewAsType(source, R.id.favoriteIconImageView, "field 'favoriteIconImageView'", ImageView.class);
    target.detailsTextView = Utils.findRequiredViewAsType(source, R.id.detailsTextView, "field 'detailsTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.deleteLinkButton, "method 'deleteLink'");
    deleteLinkButtonView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a fast double tap calls deleteLink once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareLinkButton, "method 'shareLink'");
    shareLinkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeShareDurationButton, "method 'changeShareDuration'");
    changeShareDurationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeShareDuration();
      }
    });
  }

  @Override
  public void unbind() {
    LinkDetailFragment target = this.target;
    // Because target is cleared right here, a repeated unbind fails at this check instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.shareDurationTextView = null;
    target.favoriteIconImageView = null;
    target.detailsTextView = null;
    target.iconImageView = null;

    // Each listener is removed before its reference is dropped, so the button no longer calls into
    // a fragment that is being torn down.
    deleteLinkButtonView.setOnClickListener(null);
    deleteLinkButtonView = null;
    shareLinkButtonView.setOnClickListener(null);
    shareLinkButtonView = null;
    changeShareDurationButtonView.setOnClickListener(null);
    changeShareDurationButtonView = null;
  }
}
