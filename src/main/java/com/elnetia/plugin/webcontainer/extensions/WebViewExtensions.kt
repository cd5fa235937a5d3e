package com.elnetia.plugin.webcontainer.extensions

import android.webkit.WebView
import navigation.WebPageHelper

/** The web container's settings for the site's pages (scripts, storage, media that plays on its own), cache mode [cacheMode]. */
fun WebView.setDefaultWebViewSettingsAndClearCache(clearCache: Boolean, cacheMode: Int) {
    settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        mediaPlaybackRequiresUserGesture = false
        this.cacheMode = cacheMode
    }
    if (clearCache) clearCache(true)
}

/** Adds the app's tag to the web view's user agent, once. */
fun WebView.setDefaultUserAgent() {
    val userAgent = settings.userAgentString.orEmpty()
    val uaTag = WebPageHelper.getUserAgentTag()
    if (!uaTag.isNullOrBlank() && !userAgent.contains(uaTag.take(10))) {
        settings.userAgentString = "$userAgent $uaTag"
    }
}
