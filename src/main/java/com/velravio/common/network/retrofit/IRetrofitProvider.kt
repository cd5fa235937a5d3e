/*
 * Declares how callers get a Retrofit built around given OkHttp interceptors.
 */
package com.velravio.common.network.retrofit

import okhttp3.Interceptor
import retrofit2.Retrofit

interface IRetrofitProvider {
    fun provideRetrofit(vararg interceptors: Interceptor): Retrofit
}
