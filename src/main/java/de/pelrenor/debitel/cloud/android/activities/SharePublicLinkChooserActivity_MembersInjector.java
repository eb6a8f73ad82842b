/*
 * Sets the preferences and view model fields of SharePublicLinkChooserActivity by plain
 * assignment, one method per field; nothing is checked, and each call replaces whatever the field
 * held before.
 */
package de.pelrenor.debitel.cloud.android.activities;

import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.ui.shares.chooser.publiclink.PublicLinkViewModel;

/**
 * Sets the fields directly, so they must not become private.
 */
public final class SharePublicLinkChooserActivity_MembersInjector {

  public static void injectPreferences(SharePublicLinkChooserActivity instance, CloudPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectViewModel(SharePublicLinkChooserActivity instance, PublicLinkViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
