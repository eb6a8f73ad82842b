/*
 * Posts login and refresh bodies to the same token endpoint. The leading slash makes Retrofit
 * resolve /oauth/token from the host root, ignoring any path in the base URL.
 */
package de.elnonix.mailapi;

import de.elnonix.mailapi.entities.OAuthLoginTokenBody;
import de.elnonix.mailapi.entities.OAuthLoginTokenResponse;
import de.elnonix.mailapi.entities.OAuthRefreshTokenBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OAuthService {

    @POST("/oauth/token")
    Observable<OAuthLoginTokenResponse> fetchToken(@Body OAuthLoginTokenBody oauthLoginTokenBody);

    @POST("/oauth/token")
    Observable<OAuthLoginTokenResponse> refreshToken(@Body OAuthRefreshTokenBody oauthRefreshTokenBody);

}
