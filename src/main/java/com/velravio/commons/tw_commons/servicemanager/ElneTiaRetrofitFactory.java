/*
 * Builds and caches one shared Retrofit client whose base URL is the games host plus the country
 * VelraVioManager currently reports. It also builds service and share URLs from the same parts.
 * retrofit() compares the cached client's base URL with the root for the current country and
 * rebuilds it through RetrofitFactory when they differ, so a country change takes effect on the
 * next call. Each new client gets the interceptors from getCommonInterceptors in the order that
 * list gives them, ending with TokenRefreshInterceptor.
 */
package com.velravio.commons.tw_commons.servicemanager;

import androidx.annotation.NonNull;

import com.velravio.commons.VelraVioManager;
import com.velravio.commons.remote.token.TokenRefreshInterceptor;
import com.velravio.commons.tw_commons.cookies.HeaderSpinRouletteCookieInterceptor;
import com.velravio.commons.tw_commons.cookies.MockInterceptor;
import com.velravio.commons.tw_commons.cookies.SportyNetworkInterceptor;
import com.velravio.commons.tw_commons.network.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import y.UrlBuilder;

public abstract class ElneTiaRetrofitFactory {

    private static final String HOST = "https://www.games-host.example/api/";
    /**
     * Volatile so that a client written inside the synchronized block is seen by threads that read
     * it without taking the lock.
     */
    private static volatile Retrofit INSTANCE;

    private static String _getUrl(@NonNull String country, @NonNull String service) {
        return UrlBuilder.buildUrl(HOST, country, service);
    }

    public static String getShareUrl(@NonNull String service) {
        // Uses the manager's base prefix instead of HOST and joins prefix, country and service
        // directly, with no separator added between them.
        return VelraVioManager.getInstance().getBasePrefixUrl() + VelraVioManager.getInstance().getCountry() + service;
    }

    private static String getApiUrl(@NonNull String country, @NonNull String api) {
        return _getUrl(country, api);
    }

    public static String getUrl(@NonNull String service) {
        return _getUrl(VelraVioManager.getInstance().getCountry(), service);
    }

    public static Retrofit retrofit() {
        if (INSTANCE == null || !INSTANCE.baseUrl().toString().equals(
                getApiUrl(VelraVioManager.getInstance().getCountry(), "/"))) {
            synchronized (Retrofit.class) {
                INSTANCE = RetrofitFactory.INSTANCE
                        .retrofit(getApiUrl(VelraVioManager.getInstance().getCountry(), "/"), getCommonInterceptors());
            }
        }
        return INSTANCE;
    }

    @SuppressWarnings("ConstantConditions")
    public static Interceptor[] getCommonInterceptors() {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new MockInterceptor());
        interceptors.add(new HttpLoggingInterceptor());
        interceptors.add(new HeaderSpinRouletteCookieInterceptor());
        interceptors.add(new SportyNetworkInterceptor());
        interceptors.add(new TokenRefreshInterceptor());
        return interceptors.toArray(new Interceptor[interceptors.size()]);
    }
}
