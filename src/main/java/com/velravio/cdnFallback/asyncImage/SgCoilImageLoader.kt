/*
 * Lazily creates one process-wide Coil ImageLoader whose network fetches use a shared OkHttpClient
 * with a 2 s connect timeout, 7 s read and write timeouts, and HostFailoverInterceptor.
 */
package com.velravio.cdnFallback.asyncImage

import android.content.Context

import coil3.network.okhttp.OkHttpNetworkFetcherFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object SgCoilImageLoader {

    @Volatile
    private var instance: coil3.ImageLoader? = null

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.SECONDS)
            .readTimeout(7, TimeUnit.SECONDS)
            .writeTimeout(7, TimeUnit.SECONDS)
            .addInterceptor(HostFailoverInterceptor())
            .build()
    }

    fun get(context: Context): coil3.ImageLoader {
        return instance ?: synchronized(this) {
            // The second null check inside synchronized stops two racing threads from each
            // building a loader. Only the application context is kept, so no Activity is retained.
            instance ?: build(context.applicationContext).also { instance = it }
        }
    }

    private fun build(context: Context): coil3.ImageLoader {
        return coil3.ImageLoader.Builder(context)
            .components {
                add(
                    OkHttpNetworkFetcherFactory(
                        callFactory = { okHttpClient },
                    ),
                )
            }
            .build()
    }
}
