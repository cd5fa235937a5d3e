/*
 * Keeps one shared Retrofit client rooted at the games host plus the country VelraVioManager
 * currently reports, and builds service and share URLs from the same parts. retrofit() rebuilds
 * the client through RetrofitFactory whenever the cached base URL no longer matches the current
 * country's root. Callers should therefore fetch the client on each use rather than hold on to it.
 * Its interceptor list includes HeaderAldaZaCookieInterceptor and has no token refresh step.
 */
package com.velravio.commons.tw_commons.servicemanager;

import androidx.annotation.NonNull;

import com.velravio.commons.VelraVioManager;
import com.velravio.commons.tw_commons.cookies.HeaderAldaZaCookieInterceptor;
import com.velravio.commons.tw_commons.cookies.MockInterceptor;
import com.velravio.commons.tw_commons.cookies.SportyNetworkInterceptor;
import com.velravio.commons.tw_commons.network.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import y.UrlBuilder;

public class ElneTiaSoccerFactory {

    private static final String HOST = "https://www.games-host.example/api/";
    private static volatile Retrofit INSTANCE;

    private static String _getUrl(@NonNull String country, @NonNull String service) {
        return UrlBuilder.buildUrl(HOST, country , service);
    }

    public static String getShareUrl(@NonNull String service){
        return VelraVioManager.getInstance().getBasePrefixUrl() + VelraVioManager.getInstance().getCountry() + service;
    }

    private static String getApiUrl(@NonNull String country, @NonNull String api) {
        return _getUrl(country, api);
    }

    public static String getUrl(@NonNull String service) {
        return _getUrl(VelraVioManager.getInstance().getCountry(), service);
    }

    public static Retrofit retrofit() {
        // Comparing against the root built from the current country makes a country switch replace
        // the client on the next call. While the country is unchanged, the cached client is
        // returned without locking.
        if (INSTANCE == null || !INSTANCE.baseUrl().toString().equals(getApiUrl(VelraVioManager.getInstance().getCountry(),"/"))) {
            synchronized (Retrofit.class) {
                INSTANCE = RetrofitFactory.INSTANCE
                        .retrofit(getApiUrl(VelraVioManager.getInstance().getCountry(),"/"), getCommonInterceptors());
            }
        }
        return INSTANCE;
    }

    @SuppressWarnings("ConstantConditions")
    public static Interceptor[] getCommonInterceptors() {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new MockInterceptor());
        interceptors.add(new HttpLoggingInterceptor());
        interceptors.add(new HeaderAldaZaCookieInterceptor());
        interceptors.add(new SportyNetworkInterceptor());
        return interceptors.toArray(new Interceptor[interceptors.size()]);
    }
}
