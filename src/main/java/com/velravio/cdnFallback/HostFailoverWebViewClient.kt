/*
 * Intercepts WebView sub-resource requests whose URL ImageFailover accepts as a supported asset on
 * the primary host, downloads them with HttpURLConnection, and returns the body as a
 * WebResourceResponse. shouldInterceptRequest applies its checks in order, then calls fetch for
 * the original URL and, if that yields null, for the toFallback URL. Returning null at any point
 * lets the WebView load the request itself.
 */
package com.velravio.cdnFallback

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Optional WebView helper for CDN asset requests that the page itself loads.
 * Failed sub-resource requests on the primary host are retried on the fallback host.
 *
 * NOTE: Main-frame requests are not intercepted; the page must handle its own
 * fallback for those.
 */
class HostFailoverWebViewClient(
    private val connectTimeoutMs: Int = 2_000,
    private val readTimeoutMs: Int = 7_000,
) : WebViewClient() {

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Any exception thrown by the checks or fetches becomes null, so the WebView loads the
        // request normally instead of failing it.
        return runCatching {
            val url = request?.url?.toString() ?: return null
            if (!ImageFailover.isFailoverEnabled()) return null
            if (request.isForMainFrame) return null
            if (!ImageFailover.isSupportedAssetUrl(url)) return null
            if (!ImageFailover.isPrimaryHost(url)) return null

            val fallback = ImageFailover.toFallback(url)
            // A fallback equal to the input means there is no other host to try.
            if (fallback == url) return null

            // fetch gives null on a non-2xx status or any error, and that null triggers the second
            // attempt.
            fetch(primary = url, request = request)
                ?: fetch(primary = fallback, request = request)
        }.getOrNull()
    }

    private fun fetch(primary: String, request: WebResourceRequest): WebResourceResponse? {
        val connection = runCatching {
            (URL(primary).openConnection() as HttpURLConnection).apply {
                connectTimeout = connectTimeoutMs
                readTimeout = readTimeoutMs
                instanceFollowRedirects = true
                // A header that HttpURLConnection rejects is skipped rather than aborting the
                // whole request.
                request.requestHeaders?.forEach { (key, value) ->
                    runCatching { setRequestProperty(key, value) }
                }
            }
        }.getOrNull() ?: return null

        return runCatching {
            connection.connect()
            val status = connection.responseCode
            if (status !in 200..299) return@runCatching null
            val contentType = connection.contentType ?: "application/octet-stream"
            val mimeType = contentType.substringBefore(";").trim()
            // For example, 'text/css; charset="UTF-8"' gives mime type 'text/css' and encoding
            // 'UTF-8'; a missing or empty charset falls back to utf-8.
            val encoding = contentType.split(";").drop(1).map { it.trim() }
                .firstOrNull { it.startsWith("charset=", ignoreCase = true) }
                ?.substringAfter("=")?.trim()?.trim('"')?.ifEmpty { null } ?: "utf-8"
            // The full body is buffered in memory, so the response stream stays readable after the
            // connection is closed below.
            val bytes = connection.inputStream.use { it.readBytes() }
            WebResourceResponse(mimeType, encoding, ByteArrayInputStream(bytes))
        }.getOrNull().also {
            runCatching { connection.disconnect() }
        }
    }
}
