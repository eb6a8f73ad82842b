/*
 * Supplies OAuthService through MailApiModule.provideOAuthService. get() resolves Configuration,
 * the call adapter factory, the converter factory and the client headers interceptor. The module
 * then builds a dedicated OkHttpClient and Retrofit for the OAuth host. Each get() produces a
 * fresh service, because this class stores only the module and its providers.
 */
package de.elnonix.mailapi.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.configuration.Configuration;
import de.elnonix.mailapi.net.ClientHeadersInterceptor;

import javax.inject.Provider;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public final class MailApiModule_ProvideOAuthServiceFactory implements Factory<OAuthService> {
    private final MailApiModule module;

    /**
     * Supplies both the OAuth host and the OAuth key that the module feeds into AuthInterceptor.
     */
    private final Provider<Configuration> configurationProvider;

    /**
     * The same call adapter type the main Retrofit uses, so OAuth calls are adapted the same way
     * as MailApi calls.
     */
    private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

    /**
     * Passed through unchanged, so OAuth bodies are parsed with the same Jackson settings as
     * MailApi.
     */
    private final Provider<Converter.Factory> converterFactoryProvider;

    private final Provider<ClientHeadersInterceptor> clientHeadersInterceptorProvider;

    public MailApiModule_ProvideOAuthServiceFactory(
            MailApiModule module,
            Provider<Configuration> configurationProvider,
            Provider<CallAdapter.Factory> callAdapterFactoryProvider,
            Provider<Converter.Factory> converterFactoryProvider,
            Provider<ClientHeadersInterceptor> clientHeadersInterceptorProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.clientHeadersInterceptorProvider = clientHeadersInterceptorProvider;
    }

    @Override
    public OAuthService get() {
        // The providers are queried in argument order before the module runs. A null service
        // throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideOAuthService(
                        configurationProvider.get(),
                        callAdapterFactoryProvider.get(),
                        converterFactoryProvider.get(),
                        clientHeadersInterceptorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor; it adds no caching or validation.
     */
    public static Factory<OAuthService> create(
            MailApiModule module,
            Provider<Configuration> configurationProvider,
            Provider<CallAdapter.Factory> callAdapterFactoryProvider,
            Provider<Converter.Factory> converterFactoryProvider,
            Provider<ClientHeadersInterceptor> clientHeadersInterceptorProvider) {
        return new MailApiModule_ProvideOAuthServiceFactory(
                module,
                configurationProvider,
                callAdapterFactoryProvider,
                converterFactoryProvider,
                clientHeadersInterceptorProvider);
    }
}
