/*
 * Builds Retrofit instances that share one client setup: 30-second timeouts, redirects followed, a
 * DefaultEventListener and the caller's interceptors. Each call creates a new OkHttpClient.
 */
package com.velravio.commons.tw_commons.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitFactory {

    private const val TIMEOUT = 30L

    private fun okHttpClient(interceptors: Array<out Interceptor>? = null): OkHttpClient = OkHttpClient().newBuilder().run {
        this.followRedirects(true)
        this.connectTimeout(TIMEOUT,TimeUnit.SECONDS)
            .readTimeout(TIMEOUT,TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT,TimeUnit.SECONDS)
        // Interceptors run in array order, and a null array adds none.
        interceptors?.forEach {
            this.addInterceptor(it)
        }
        eventListener(DefaultEventListener())
        build()
    }


    /**
     * Scalars is registered before Gson so String and primitive bodies become plain text, because
     * Gson accepts any type and would otherwise claim them. Calls may also return RxJava 2 types.
     */
    fun retrofit(
        baseUrl: String,
        interceptors: Array<out Interceptor>? = null
    ): Retrofit =
        Retrofit.Builder()
            .client(okHttpClient(interceptors = interceptors))
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

}
