/*
 * Binds InfoFragment's web view field from the inflated layout and sets it back to null on unbind.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.widget.ZoomableWebView;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    // findOptionalViewAsType leaves the field null when the layout has no webview id, which is why
    // InfoFragment checks mWebView for null before each use.
    target.mWebView = Utils.findOptionalViewAsType(source, R.id.webview, "field 'mWebView'", ZoomableWebView.class);
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
