/*
 * Builds a Retrofit for the manager's base URL on an OkHttp client that carries the caller's
 * interceptors, with Gson converting bodies. provideRetrofit first builds the client and then
 * wraps it, so each call yields a fresh client and Retrofit.
 */
package com.velravio.common.network.retrofit

import com.velravio.common.business.AbstractVelraVioManager
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(
    private val velraVioManager: AbstractVelraVioManager
) : IRetrofitProvider {

    companion object {
        private const val CONNECTION_TIMEOUT = 30L
    }

    override fun provideRetrofit(vararg interceptors: Interceptor): Retrofit {
        val httpClient = getOkHttpClient(*interceptors)
        return makeApiService(httpClient)
    }

    private fun getOkHttpClient(vararg interceptor: Interceptor): OkHttpClient {
        val httpClient = OkHttpClient.Builder()

        // Interceptors are added in argument order, so the first one passed sees each request
        // first.
        interceptor.iterator().forEach {
            httpClient.addInterceptor(it)
        }

        httpClient
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)

        return httpClient.build()
    }

    private fun makeApiService(client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(velraVioManager.getBaseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
