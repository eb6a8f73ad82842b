/*
 * Wires the networking stack from one Configuration, which picks the hosts, API version, world and
 * client identifier. The Jackson ObjectMapper, base URL, main OkHttpClient and Retrofit lead to
 * MailApi. OAuthService gets its own OkHttpClient and Retrofit against the OAuth host, but it
 * reuses the converter, the call adapter and the client headers interceptor. Every binding is
 * @Singleton-scoped.
 */
package de.elnonix.mailapi.dagger;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.google.common.base.Optional;

import dagger.Provides;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.MailAuthenticator;
import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.configuration.Configuration;
import de.elnonix.mailapi.error.AndroidErrorResolver;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.mailapi.jackson.CredentialsModule;
import de.elnonix.mailapi.jackson.SharesModule;
import de.elnonix.mailapi.jackson.UnixTimeModule;
import de.elnonix.mailapi.net.AuthInterceptor;
import de.elnonix.mailapi.net.ClientHeadersInterceptor;
import de.elnonix.mailapi.net.UserAgent;
import de.elnonix.mailapi.properties.ApplicationInfo;
import de.elnonix.mailapi.retrofit2.RxJava2ErrorLoggingCallAdapterFactory;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.elnonix.mailapi.security.CertificatePinProvider;
import de.elnonix.mailapi.twig.GraylogLeaf;
import de.elnonix.twig.Leaf;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

@dagger.Module
public class MailApiModule {

  //region Json
  @Provides
  @Singleton
  public VisibilityChecker provideVisibilityChecker() {
    // Jackson sees only public fields and public creators; getters and setters are ignored, so
    // model classes expose their JSON through public fields.
    return VisibilityChecker.Std.defaultInstance()
        .withFieldVisibility(JsonAutoDetect.Visibility.PUBLIC_ONLY)
        .withGetterVisibility(JsonAutoDetect.Visibility.NONE)
        .withSetterVisibility(JsonAutoDetect.Visibility.NONE)
        .withCreatorVisibility(JsonAutoDetect.Visibility.PUBLIC_ONLY);
  }

  @Provides
  @Singleton
  public ObjectMapper provideObjectMapper(VisibilityChecker visibilityChecker, Configuration configuration) {
    // Unknown JSON properties are skipped instead of failing, and a one-element array such as [7]
    // is accepted where a single value is expected. Null fields are left out of serialized output.
    // The configured world is handed to CredentialsModule.
    return new ObjectMapper()
        .registerModule(new UnixTimeModule())
        .registerModule(new CredentialsModule(configuration.apiWorld))
        .registerModule(new SharesModule())
        .registerModule(new GuavaModule())
        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        .enable(DeserializationFeature.UNWRAP_SINGLE_VALUE_ARRAYS)
        .setSerializationInclusion(JsonInclude.Include.NON_NULL)
        .setVisibility(visibilityChecker);
  }
  //endregion

  //region Retrofit
  @Provides
  @Singleton
  public Converter.Factory provideConverterFactory(ObjectMapper mapper) {
    // Both MailApi and OAuthService bodies go through this mapper, so the settings above apply to
    // both.
    return JacksonConverterFactory.create(mapper);
  }

  @Provides
  @Singleton
  public CallAdapter.Factory provideCallAdapterFactory() {
    // Shared by the main and OAuth Retrofit instances, and built with the RxJava 2 io scheduler.
    return RxJava2ErrorLoggingCallAdapterFactory.create(Schedulers.io());
  }

  @Provides
  @Singleton
  public HttpUrl provideBaseUrl(Configuration configuration) {
    return HttpUrl.parse(configuration.apiHost.host).newBuilder().addEncodedPathSegments(configuration.apiVersion.version+"/").build();
  }

  @Provides
  @Singleton
  public CertificatePinner provideCertificatePinner(HttpUrl baseUrl, Configuration configuration, CertificatePinProvider certificatePinProvider) {
    // Pins are looked up per ApiHost and bound only to the base URL's host name.
    Optional<String[]> certificatePins = certificatePinProvider.getCertificatePins(configuration.apiHost);
    // When no pins are found, CertificatePinner.DEFAULT is used, which pins nothing.
    return certificatePins.isPresent() ? new CertificatePinner.Builder().add(baseUrl.host(), certificatePins.get()).build() : CertificatePinner.DEFAULT;
  }
  //endregion

  //region Authentication
  @Provides
  @Singleton
  public MailAuthenticator provideAuthenticator(AccountAccessorProvider accountAccessorProvider) {
    return new MailAuthenticator(accountAccessorProvider);
  }
  //endregion

  //region OkHttp
  @Provides
  @Singleton
  public ClientHeadersInterceptor provideUserAgentInterceptor(UserAgent userAgent, Configuration configuration) {
    // Fixes the configured client identifier; this one instance is shared by the main and OAuth
    // clients.
    return new ClientHeadersInterceptor(userAgent, configuration.apiClient.identifier);
  }

  @Provides
  @Singleton
  public OkHttpClient provideOkHttpClient(MailAuthenticator authenticator,
                                   ClientHeadersInterceptor clientHeadersInterceptor,
                                   Cache httpCache,
                                   CookieJar cookieJar) {
    // MailAuthenticator is registered twice. It is the Authenticator that OkHttp consults on 401
    // responses, and it is also a network interceptor that runs on each request that reaches the
    // network, including redirect follow-ups. Interceptors run in the order they are added, so it
    // runs before the client headers interceptor. The connect timeout is 10 s; the read and write
    // timeouts are 20 s each.
    return new OkHttpClient.Builder()
        .authenticator(authenticator)
        .addNetworkInterceptor(authenticator)
        .addNetworkInterceptor(clientHeadersInterceptor)
        .cache(httpCache)
        .cookieJar(cookieJar)
        .followRedirects(true)
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .build();
  }
  //endregion

  //region General
  @Provides
  @Singleton
  public Retrofit provideRetrofit(OkHttpClient okHttpClient, HttpUrl baseUrl, Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory) {
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(converterFactory)
        .addCallAdapterFactory(callAdapterFactory)
        .build();
  }

  @Provides
  @Singleton
  public ErrorResolver provideErrorResolver(Context applicationContext) {
    return new AndroidErrorResolver(applicationContext);
  }

  @Provides
  @Singleton
  public MailApi provideMailApi(Retrofit retrofit) {
    // Returns a Retrofit proxy implementing MailApi over the main client.
    return retrofit.create(MailApi.class);
  }

  @Provides
  @Singleton
  public OAuthService provideOAuthService(Configuration configuration,
                                   CallAdapter.Factory callAdapterFactory,
                                   Converter.Factory converterFactory,
                                   ClientHeadersInterceptor clientHeadersInterceptor) {
      AuthInterceptor authInterceptor = new AuthInterceptor(configuration.oauthKey);
      // Application interceptors run once per call, before redirects are followed. This client
      // sets no cache, cookie jar, Authenticator or timeouts, so OkHttp's defaults apply.
      OkHttpClient okHttpClient = new OkHttpClient.Builder()
              .addInterceptor(authInterceptor)
              .addInterceptor(clientHeadersInterceptor)
              .followRedirects(true)
              .build();

      // The OAuth host has no path, so endpoint paths resolve from its root.
      return new Retrofit.Builder()
              .baseUrl(configuration.oAuthHost.host)
              .addConverterFactory(converterFactory)
              .addCallAdapterFactory(callAdapterFactory)
              .client(okHttpClient)
              .build()
              .create(OAuthService.class);
  }

  @Provides
  @Singleton
  public Leaf provideGraylogLeaf(MailApi mailApi,
                          ApplicationInfo applicationInfo,
                          Configuration configuration,
                          AccountAccessorProvider accountAccessorProvider) {
    // Needs MailApi, so building this Leaf first builds the main Retrofit chain.
    return new GraylogLeaf(mailApi, applicationInfo, configuration, accountAccessorProvider);
  }
  //endregion
}
