package de.elnonix.mailapi.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Authenticates the app as OAuth client on the token endpoint: every request carries
 * "Authorization: Basic " followed by the client key. The key is used as given, i.e. it is already
 * the Base64 form of "client_id:client_secret".
 */
public class AuthInterceptor implements Interceptor {

  private final String clientKey;

  public AuthInterceptor(String clientKey) {
    this.clientKey = clientKey;
  }

  @Override public Response intercept(Chain chain) throws IOException {
    Request original = chain.request();

    return chain.proceed(original.newBuilder()
        .header("Authorization", "Basic " + clientKey)
        .build());
  }
}
