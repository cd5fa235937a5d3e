/*
 * Builds the single Retrofit service for the game's HTTP API once, when the class loads, and hands
 * it out through getInstance().getAPI().
 */
package com.velravio.aldaza.api;

import android.os.Handler;
import android.os.Looper;

import com.elnetia.standin.StandIn;
import com.velravio.sglibrary.BuildConfig;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AldaZaApiManager {

    private static final AldaZaApiManager instance = new AldaZaApiManager();
    private final AldaZaApiService aldaZaApiService;

    private AldaZaApiManager(){

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Without this flag the interceptor keeps OkHttp's default level, which logs nothing; with
        // it, full request and response bodies are logged.
        if (BuildConfig.LOGS_ENABLED) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }

        // The header interceptor is added before the logger, so logged requests already carry the
        // headers it adds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new AldaZaHeaderInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .build();

        // Answers are handled on the main thread, where the game's screens are.
        Handler main = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(StandIn.baseUrl())
                .callbackExecutor(main::post)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        aldaZaApiService = retrofit.create(AldaZaApiService.class);

    }

    public AldaZaApiService getAPI(){
        return aldaZaApiService;
    }

    public static AldaZaApiManager getInstance() {
        return instance;
    }
}
