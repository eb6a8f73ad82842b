/*
 * Rewrites each outgoing request's headers before it proceeds: it sets User-Agent from the
 * configured agent, which is read once at construction, sets X-Client, and removes
 * If-Modified-Since.
 */
package de.elnonix.mailapi.net;

import com.google.common.base.Strings;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ClientHeadersInterceptor implements Interceptor {

  private final String userAgent;
  private final String xClient;

  public ClientHeadersInterceptor(UserAgent userAgent, String xClient) {
    this.userAgent = userAgent.getUserAgent();
    this.xClient = xClient;
  }

  @Override public Response intercept(Chain chain) throws IOException {
    Request original = chain.request();

    return chain.proceed(original.newBuilder()
        .header("User-Agent", getFinalUserAgent(original))
        .header("X-Client", xClient)
        .removeHeader("If-Modified-Since")
        .build());
  }

  private String getFinalUserAgent(Request original) {
    String originalUserAgent = original.header("User-Agent");
    if (Strings.isNullOrEmpty(originalUserAgent)) {
      return userAgent;
    }

    // Example: a configured agent "App/1" and a request agent "okhttp/3" give "App/1 okhttp/3"; a
    // null or empty request agent gives just "App/1".
    return userAgent + " " + originalUserAgent;
  }
}
