/*
 * Checks for the system WebView by asking for the CookieManager singleton, logging any exception
 * and treating it as WebView being unavailable.
 */
package com.elnetia.plugin.webcontainer.utils

import android.webkit.CookieManager

import ky.Logger

object WebViewUtils {
    @JvmStatic
    fun getCookieManager(): CookieManager? {
        return try {
            CookieManager.getInstance()
        } catch (e: Exception) {
            Logger.tag("FT_COMMON").log("Failed to get CookieManager: $e")
            null
        }
    }

    @JvmStatic
    fun isAndroidSystemWebViewInstalled(): Boolean = getCookieManager() != null
}
