/*
 * Sets the viewModel field of a ShareDataEnsuranceFragment from a Provider, pulling one instance
 * per injectMembers call. create wraps the provider, and injectViewModel assigns the field on any
 * given instance directly, which works because the field is package-private in the same package.
 */
package de.pelrenor.debitel.cloud.android.fragments.shares;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.ui.shares.dataensurance.ShareDataEnsuranceViewModel;

import javax.inject.Provider;

public final class ShareDataEnsuranceFragment_MembersInjector implements MembersInjector<ShareDataEnsuranceFragment> {
    @Override
    public void injectMembers(ShareDataEnsuranceFragment instance) {
        injectViewModel(instance, viewModel.get());
    }

    public static MembersInjector<ShareDataEnsuranceFragment> create(
            Provider<ShareDataEnsuranceViewModel> viewModel) {
        return new ShareDataEnsuranceFragment_MembersInjector(viewModel);
    }

    public static void injectViewModel(
            ShareDataEnsuranceFragment instance, ShareDataEnsuranceViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    private final Provider<ShareDataEnsuranceViewModel> viewModel;

    private ShareDataEnsuranceFragment_MembersInjector(
            Provider<ShareDataEnsuranceViewModel> viewModel) {
        // This check runs only when Java assertions are enabled.
        assert viewModel != null;
        this.viewModel = viewModel;
    }
}
