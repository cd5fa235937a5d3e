/*
 * An OkHttp interceptor that sends qualifying primary-host asset requests unchanged and resends
 * them to the ImageFailover.toFallback URL after a 5xx response or an IOException. Requests that
 * fail any ImageFailover check, or whose fallback equals the original URL, simply proceed.
 * retryFallback builds the fallback request, and if that call throws, it proceeds with the
 * original request once more.
 */
package com.velravio.cdnFallback.asyncImage

import com.velravio.cdnFallback.ImageFailover

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/** OkHttp only — used by Coil SgAsyncImage; WebView uses HostFailoverWebViewClient. */
class HostFailoverInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()

        if (!ImageFailover.isFailoverEnabled()) return chain.proceed(request)
        if (!ImageFailover.isSupportedAssetUrl(url)) return chain.proceed(request)
        if (!ImageFailover.isPrimaryHost(url)) return chain.proceed(request)

        val fallbackUrl = ImageFailover.toFallback(url)
        if (fallbackUrl == url) return chain.proceed(request)

        return try {
            val response = chain.proceed(request)
            // Server errors on the primary host are retried on the fallback host.
            if (response.code in 500..599) {
                // The 5xx response is closed before the retry so that its connection is released.
                response.close()
                retryFallback(chain, request, fallbackUrl)
            } else {
                response
            }
        } catch (e: IOException) {
            retryFallback(chain, request, fallbackUrl)
        } catch (e: Throwable) {
            // Errors other than IOException are not retried on the fallback; the original request
            // is sent again instead.
            chain.proceed(request)
        }
    }

    private fun retryFallback(
        chain: Interceptor.Chain,
        request: Request,
        fallbackUrl: String,
    ): Response {
        // Keeps the method, headers and body but replaces the URL and sets X-Fallback-Domain to
        // the primary request's host name.
        val fallbackRequest = request.newBuilder()
            .url(fallbackUrl)
            .removeHeader("X-Fallback-Domain")
            .header("X-Fallback-Domain", request.url.host)
            .build()
        return runCatching { chain.proceed(fallbackRequest) }
            .getOrElse { chain.proceed(request) }
    }
}
