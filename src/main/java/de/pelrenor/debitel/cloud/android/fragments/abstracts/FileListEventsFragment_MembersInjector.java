/*
 * Two static setters write the view model and the account accessor straight into a fragment's
 * fields. Neither depends on the other, so they can be called in either order.
 */
package de.pelrenor.debitel.cloud.android.fragments.abstracts;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.ui.files.FileListViewModel;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

public final class FileListEventsFragment_MembersInjector<FC, ActC> {


    public static <FC, ActC> void injectViewModel(FileListEventsFragment<FC, ActC> instance, FileListViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static <FC, ActC> void injectAccountAccessor(FileListEventsFragment<FC, ActC> instance, AccountAccessor accountAccessor) {
        instance.accountAccessor = accountAccessor;
    }
}
