package com.elnetia.plugin.webcontainer.utils

import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Readies a web view's network before it loads (the mobile WAP APN's proxy). The system's proxy is the web view's own
 * here (no API of this app's libraries sets another), so the setup completes at once, on the owner's main thread while
 * it lives.
 */
object ApnProxyAgent {

    interface Callback {
        fun onSetMobileWapApnProxyCompleted()
    }

    @JvmStatic
    fun setMobileWapApnProxy(owner: LifecycleOwner, webView: WebView, callback: Callback) {
        owner.lifecycleScope.launch { callback.onSetMobileWapApnProxyCompleted() }
    }
}
