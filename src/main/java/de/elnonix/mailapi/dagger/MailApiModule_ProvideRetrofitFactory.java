/*
 * Supplies a Retrofit instance by delegating to MailApiModule.provideRetrofit. The factory holds
 * the module and four providers. Each call to get takes a value from every provider (HTTP client,
 * base URL, converter factory and call adapter factory), passes them to the module method, and
 * refuses a null result.
 */
package de.elnonix.mailapi.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class MailApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final MailApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<HttpUrl> httpUrlProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public MailApiModule_ProvideRetrofitFactory(
      MailApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<HttpUrl> httpUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.httpUrlProvider = httpUrlProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  /**
   * Providers are queried on every call, in argument order. Whether the same Retrofit comes back
   * twice therefore depends on the providers and the module, not on this class. A null from
   * provideRetrofit raises a NullPointerException with the message below instead of being
   * returned.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(
            okHttpClientProvider.get(),
            httpUrlProvider.get(),
            converterFactoryProvider.get(),
            callAdapterFactoryProvider.get()
        ),
         "Cannot return null from a non-@Nullable @Provides method");

  }

  public static Factory<Retrofit> create(
      MailApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<HttpUrl> httpUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    return new MailApiModule_ProvideRetrofitFactory(
        module,
        okHttpClientProvider,
        httpUrlProvider,
        converterFactoryProvider,
        callAdapterFactoryProvider
    );
  }
}
