/*
 * Static setters that store the link-detail view model and the image loader into the matching
 * LinkDetailFragment fields, one field per method, with no checks.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.download.ImageLoader;
import de.pelrenor.debitel.cloud.android.ui.shares.linkdetail.LinkDetailViewModel;

public final class LinkDetailFragment_MembersInjector {
  public static void injectViewModel(LinkDetailFragment instance, LinkDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectImageLoader(LinkDetailFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
