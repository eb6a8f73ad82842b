/*
 * Wraps the module's provideCallAdapterFactory as a Dagger Factory: each get() calls the module
 * again with no caching here, and create() binds the factory to one module instance.
 */
package de.elnonix.mailapi.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

/**
 * Supplies the Rx call adapter factory from the module, which needs no other dependencies.
 */
public final class MailApiModule_ProvideCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final MailApiModule module;

  public MailApiModule_ProvideCallAdapterFactoryFactory(MailApiModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    // A null from the module throws a NullPointerException carrying this message instead of being
    // handed on.
    return Preconditions.checkNotNull(
        module.provideCallAdapterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallAdapter.Factory> create(MailApiModule module) {
    return new MailApiModule_ProvideCallAdapterFactoryFactory(module);
  }
}
