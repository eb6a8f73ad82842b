/*
 * Attaches a bearer token to outgoing OkHttp requests and retries rejected ones with a new token.
 * As an Interceptor, it adds the current account's cached token to each request. As an
 * Authenticator, which OkHttp calls after an authentication challenge such as a 401, it either
 * reuses the cached token while a refresh is running or refreshes the token itself. Both paths
 * block on the first value of getCurrentAccount, so that Observable must emit at least once.
 */
package de.elnonix.mailapi;

import com.google.common.base.Optional;

import de.elnonix.mailapi.security.AccountAccessor;
import de.elnonix.mailapi.security.AccountAccessorProvider;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class MailAuthenticator implements Authenticator, Interceptor {

    private final AccountAccessorProvider accountAccessorProvider;

    public MailAuthenticator(final AccountAccessorProvider accountAccessorProvider) {
        this.accountAccessorProvider = accountAccessorProvider;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        Optional<AccountAccessor> accountAccessor = accountAccessorProvider.getCurrentAccount().blockingFirst();
        boolean willRetry = accountAccessor.isPresent();

        if (willRetry) {
            // While a refresh is already running, the request is retried with whatever token is
            // cached, without starting a second refresh.
            if (accountAccessor.get().isRefreshing()) {
                return setCachedToken(response.request(), accountAccessor.get());
            } else {
                Optional<String> authorizationToken = accountAccessor.get().refreshAuthorizationToken();
                if (authorizationToken.isPresent()) {
                    return setAuthorizationToken(response.request(), authorizationToken.get());
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        final Optional<AccountAccessor> accountAccessorOptional = accountAccessorProvider.getCurrentAccount().blockingFirst();
        final Request request = chain.request();
        final Request enhancedRequest = accountAccessorOptional.isPresent() ? setCachedToken(request, accountAccessorOptional.get()) : request;
        return chain.proceed(enhancedRequest);
    }


    private Request setCachedToken(Request request, AccountAccessor accountAccessor) {
        Optional<String> authorizationToken = accountAccessor.getCachedAuthorizationToken();
        if (authorizationToken.isPresent()) {
            return setAuthorizationToken(request, authorizationToken.get());
        } else {
            return request;
        }
    }


    /**
     * header() replaces any existing Authorization header rather than adding a second one.
     */
    private Request setAuthorizationToken(final Request request, final String authorizationToken) {
        return request.newBuilder().header("Authorization", "Bearer " + authorizationToken).build();
    }
}
