/*
 * An OkHttp interceptor that rebuilds each outgoing request. It adds a header only when the
 * request's encoded path is in the service's matching collection and the value from
 * VelraVioManager is non-null. Any other request goes on with its headers unchanged.
 */
package com.velravio.aldaza.api;

import com.velravio.commons.VelraVioManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the game's sign-in token to the calls of AldaZaApiService.headerAuthorization and the current game session
 * id to those of AldaZaApiService.headerGameSessionId.
 */
public class AldaZaHeaderInterceptor implements Interceptor {
    public static final String HEADER_GAME_SESSION_ID = "X-Game-Session-Id";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        Request.Builder builder = request.newBuilder();
        VelraVioManager manager = VelraVioManager.getInstance();
        // The match is on the exact encoded path, which excludes the query string, so a path that
        // differs only by a trailing slash does not match.
        if (AldaZaApiService.headerAuthorization.contains(path) && manager.getAldaZaToken() != null) {
            // header() replaces an Authorization value the request already had instead of adding a
            // second one.
            builder.header("Authorization", "Bearer " + manager.getAldaZaToken());
        }
        if (AldaZaApiService.headerGameSessionId.contains(path) && manager.getAldaZaGameActivityToken() != null) {
            builder.header(HEADER_GAME_SESSION_ID, manager.getAldaZaGameActivityToken());
        }
        return chain.proceed(builder.build());
    }
}
