/*
 * Static setters put the two view models into the activity's package-visible fields.
 * injectViewModel and injectCustomerViewModel each overwrite one field as given, with no null
 * check, which is why those fields cannot be private.
 */
package de.pelrenor.debitel.cloud.android.activities;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.ui.customer.CustomerViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.selectfolder.SelectFolderViewModel;

@SuppressWarnings("unused")
public final class SelectFolderActivity_MembersInjector {

  public static void injectViewModel(SelectFolderActivity instance, SelectFolderViewModel viewModel){
    instance.viewModel = viewModel;
  }

  public static void injectCustomerViewModel(SelectFolderActivity instance, CustomerViewModel
          customerViewModel){
    instance.customerViewModel = customerViewModel;
  }
}
