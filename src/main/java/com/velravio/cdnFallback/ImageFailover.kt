package com.velravio.cdnFallback

import java.net.URI

/**
 * CDN fail-over for images and assets: a URL on a primary CDN host is fetched from [fallbackHost]
 * when the primary fails. Off until the host app sets a fallback host.
 */
object ImageFailover {
    private val assetExtensions = setOf("png", "jpg", "jpeg", "webp", "gif", "svg", "json", "atlas", "skel", "mp3", "mp4")

    /** The CDN hosts whose assets may fail over. */
    var primaryHosts: Set<String> = emptySet()

    var fallbackHost: String? = null

    fun isFailoverEnabled(): Boolean = fallbackHost != null && primaryHosts.isNotEmpty()

    private fun host(url: String): String? = runCatching { URI(url).host }.getOrNull()

    fun isPrimaryHost(url: String): Boolean = host(url) in primaryHosts

    /** An http(s) URL of an image, animation or sound file. */
    fun isSupportedAssetUrl(url: String): Boolean {
        val uri = runCatching { URI(url) }.getOrNull() ?: return false
        if (uri.scheme != "http" && uri.scheme != "https") return false
        return uri.path.orEmpty().substringAfterLast('.', "").lowercase() in assetExtensions
    }

    /** The same URL on the fallback host; the URL itself when there is none. */
    fun toFallback(url: String): String {
        val fallback = fallbackHost ?: return url
        val host = host(url) ?: return url
        return url.replaceFirst("://$host", "://$fallback")
    }

    /** One cache key for an asset whichever host served it. */
    fun normalizedCacheKey(url: String): String {
        val host = host(url) ?: return url
        return if (host == fallbackHost) url.replaceFirst("://$host", "://${primaryHosts.firstOrNull() ?: host}") else url
    }
}
