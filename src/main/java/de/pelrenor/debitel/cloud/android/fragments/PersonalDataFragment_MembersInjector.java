/*
 * Fills the two injected fields of a PersonalDataFragment. injectMembers asks each provider for a
 * value on every call and writes it into the fragment through the static setters. The view model
 * is written first, then the file analyzer.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import dagger.MembersInjector;

import de.elnonix.content.analyzer.FileAnalyzer;
import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataViewModel;

import javax.inject.Provider;

/**
 * Sets the view model and the file analyzer declared in PersonalDataFragment. The fields are
 * package-private, so this class must stay in the same package.
 */
public final class PersonalDataFragment_MembersInjector implements MembersInjector<PersonalDataFragment> {
    /**
     * Read once per injectMembers call; whether get hands out a new or a shared view model depends
     * on how the provider is bound.
     */
    private final Provider<PersonalDataViewModel> viewModelProvider;
    private final Provider<FileAnalyzer> fileAnalyzerProvider;

    public PersonalDataFragment_MembersInjector(final Provider<PersonalDataViewModel> viewModelProvider,
                                                final Provider<FileAnalyzer> fileAnalyzerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.fileAnalyzerProvider = fileAnalyzerProvider;
    }

    public static MembersInjector<PersonalDataFragment> create(final Provider<PersonalDataViewModel> viewModelProvider,
                                                               final Provider<FileAnalyzer> fileAnalyzerProvider) {
        return new PersonalDataFragment_MembersInjector(viewModelProvider, fileAnalyzerProvider);
    }

    @Override
    public void injectMembers(final PersonalDataFragment instance) {
        // Whatever get returns is stored as it is, without any check.
        injectViewModel(instance, viewModelProvider.get());
        injectFileAnalyzer(instance, fileAnalyzerProvider.get());
    }

    /**
     * Writes the field directly, so a caller that already holds a view model can set it without
     * any provider.
     */
    public static void injectViewModel(final PersonalDataFragment instance, final PersonalDataViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectFileAnalyzer(final PersonalDataFragment instance, final FileAnalyzer fileAnalyzer) {
        instance.fileAnalyzer = fileAnalyzer;
    }
}
