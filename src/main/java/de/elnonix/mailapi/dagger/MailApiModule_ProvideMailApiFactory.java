/*
 * Supplies MailApi by resolving Retrofit and calling MailApiModule.provideMailApi, which creates
 * the interface proxy. Each get() asks the module again; this class stores nothing besides its
 * collaborators.
 */
package de.elnonix.mailapi.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MailApiModule_ProvideMailApiFactory implements Factory<MailApi> {
  private final MailApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MailApiModule_ProvideMailApiFactory(
      MailApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MailApi get() {
    // A null proxy throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMailApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory<MailApi>.
   */
  public static Factory<MailApi> create(MailApiModule module, Provider<Retrofit> retrofitProvider) {
    return new MailApiModule_ProvideMailApiFactory(module, retrofitProvider);
  }
}
