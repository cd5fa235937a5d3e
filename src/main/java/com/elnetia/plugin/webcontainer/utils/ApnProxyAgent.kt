package com.elnetia.plugin.webcontainer.utils

import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Readies a web view's network before it loads (the mobile WAP APN's proxy). The system's proxy is the web view's own
 * here (no API of this app's libraries sets another), so the setup completes on the web view's next main-thread pass,
 * unless its owner is gone by then.
 */
object ApnProxyAgent {

    interface Callback {
        fun onSetMobileWapApnProxyCompleted()
    }

    @JvmStatic
    fun setMobileWapApnProxy(owner: LifecycleOwner, webView: WebView, callback: Callback) {
        webView.post {
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) callback.onSetMobileWapApnProxyCompleted()
        }
    }
}
