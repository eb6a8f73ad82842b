/*
 * Declares the injection entry points for eight fragment and dialog fragment types. As a Dagger
 * subcomponent it is created through a parent component and draws on that parent's bindings, and
 * each fragment calls the inject overload for its own class.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.InfoWithCheckboxFragment;
import de.pelrenor.debitel.cloud.android.fragments.ProductFragment;
import de.pelrenor.debitel.cloud.android.fragments.SharesHostFragment;
import de.pelrenor.debitel.cloud.android.fragments.TaskFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.DownloadDialogFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.ReminderChooserDialogFragment;
import de.pelrenor.debitel.cloud.android.fragments.documents.ScannedDocumentFragment;

/**
 * No modules are listed, so every dependency must come from the parent.
 */
@Subcomponent
public interface FragmentComponent {
  void inject(InfoWithCheckboxFragment fragment);

  void inject(ProductFragment fragment);

  void inject(SharesHostFragment fragment);

  void inject(TaskFragment fragment);

  void inject(CloudDialogFragment fragment);

  void inject(DownloadDialogFragment fragment);

  void inject(ReminderChooserDialogFragment fragment);

  void inject(ScannedDocumentFragment fragment);
}
