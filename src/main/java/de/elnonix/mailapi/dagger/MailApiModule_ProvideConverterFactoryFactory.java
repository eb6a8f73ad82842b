/*
 * Supplies Retrofit's Jackson converter factory by resolving the ObjectMapper and passing it to
 * MailApiModule.provideConverterFactory. Every get() asks the module again, so this class caches
 * nothing.
 */
package de.elnonix.mailapi.dagger;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class MailApiModule_ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
  private final MailApiModule module;

  private final Provider<ObjectMapper> objectMapperProvider;

  public MailApiModule_ProvideConverterFactoryFactory(
      MailApiModule module, Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public Converter.Factory get() {
    // A null factory is rejected with NullPointerException and the message below.
    return Preconditions.checkNotNull(
        module.provideConverterFactory(objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; it performs no extra checks.
   */
  public static Factory<Converter.Factory> create(
      MailApiModule module, Provider<ObjectMapper> objectMapperProvider) {
    return new MailApiModule_ProvideConverterFactoryFactory(module, objectMapperProvider);
  }
}
