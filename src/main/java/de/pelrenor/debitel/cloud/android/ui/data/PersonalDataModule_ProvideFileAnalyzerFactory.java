/*
 * Dagger factory for FileAnalyzer. Each get pulls the Context from its provider, asks the module
 * for a FileAnalyzer, and throws a NullPointerException with the stated message if the result is
 * null. Construction only stores the module and the provider, so nothing is resolved until get is
 * called. The static create method is equivalent to the constructor.
 */
package de.pelrenor.debitel.cloud.android.ui.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.content.analyzer.FileAnalyzer;

import javax.inject.Provider;

public final class PersonalDataModule_ProvideFileAnalyzerFactory implements Factory<FileAnalyzer> {
  private final PersonalDataModule module;

  private final Provider<Context> applicationContextProvider;

  public PersonalDataModule_ProvideFileAnalyzerFactory(
      PersonalDataModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public FileAnalyzer get() {
    return Preconditions.checkNotNull(
        module.provideFileAnalyzer(applicationContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersonalDataModule_ProvideFileAnalyzerFactory create(
      PersonalDataModule module, Provider<Context> applicationContextProvider) {
    return new PersonalDataModule_ProvideFileAnalyzerFactory(
        module, applicationContextProvider);
  }
}
