/*
 * Supplies the main OkHttpClient by passing the authenticator, client headers interceptor, HTTP
 * cache and cookie jar to MailApiModule.provideOkHttpClient. Each get() resolves all four
 * providers and asks the module for a new client; nothing is cached here.
 */
package de.elnonix.mailapi.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailAuthenticator;
import de.elnonix.mailapi.net.ClientHeadersInterceptor;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public final class MailApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final MailApiModule module;

  /**
   * The single MailAuthenticator returned here serves as both the Authenticator and a network
   * interceptor in the built client.
   */
  private final Provider<MailAuthenticator> authenticatorProvider;

  private final Provider<ClientHeadersInterceptor> clientHeadersInterceptorProvider;

  /**
   * MailApiModule does not provide Cache or CookieJar; both are passed straight through from
   * bindings elsewhere in the graph.
   */
  private final Provider<Cache> httpCacheProvider;

  private final Provider<CookieJar> cookieJarProvider;

  public MailApiModule_ProvideOkHttpClientFactory(
      MailApiModule module,
      Provider<MailAuthenticator> authenticatorProvider,
      Provider<ClientHeadersInterceptor> clientHeadersInterceptorProvider,
      Provider<Cache> httpCacheProvider,
      Provider<CookieJar> cookieJarProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
    this.clientHeadersInterceptorProvider = clientHeadersInterceptorProvider;
    this.httpCacheProvider = httpCacheProvider;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are read in argument order, so the authenticator is resolved first. A null
    // client throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            authenticatorProvider.get(),
            clientHeadersInterceptorProvider.get(),
            httpCacheProvider.get(),
            cookieJarProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory<OkHttpClient>.
   */
  public static Factory<OkHttpClient> create(
      MailApiModule module,
      Provider<MailAuthenticator> authenticatorProvider,
      Provider<ClientHeadersInterceptor> clientHeadersInterceptorProvider,
      Provider<Cache> httpCacheProvider,
      Provider<CookieJar> cookieJarProvider) {
    return new MailApiModule_ProvideOkHttpClientFactory(
        module,
        authenticatorProvider,
        clientHeadersInterceptorProvider,
        httpCacheProvider,
        cookieJarProvider);
  }
}
