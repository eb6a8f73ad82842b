/*
 * Dagger factory for PersonalDataResources. Each get resolves the Context provider and passes the
 * value to the module's providePersonalDataResources. A null result throws a NullPointerException
 * with the given message. Construction only stores the module and the provider, so resolution
 * waits until get, and create is a static equivalent of the constructor.
 */
package de.pelrenor.debitel.cloud.android.ui.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalDataModule_ProvidePersonalDataResourcesFactory
    implements Factory<PersonalDataResources> {
  private final PersonalDataModule module;

  private final Provider<Context> applicationContextProvider;

  public PersonalDataModule_ProvidePersonalDataResourcesFactory(
      PersonalDataModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public PersonalDataResources get() {
    return Preconditions.checkNotNull(
        module.providePersonalDataResources(applicationContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersonalDataModule_ProvidePersonalDataResourcesFactory create(
      PersonalDataModule module, Provider<Context> applicationContextProvider) {
    return new PersonalDataModule_ProvidePersonalDataResourcesFactory(
        module, applicationContextProvider);
  }
}
