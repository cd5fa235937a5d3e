package com.elnetia.plugin.webcontainer.callback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elnetia.android.service.ReportHelperService
import java.net.URISyntaxException

/**
 * The web container's client for embedded pages: web links stay in the page, other schemes (tel:, mailto:, intent
 * links) go to the app that takes them; a page that fails to load is reported.
 */
open class DefaultWebViewClient(private val reportHelperService: ReportHelperService) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        return try {
            val intent = if (uri.scheme == "intent") Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                .apply { addCategory(Intent.CATEGORY_BROWSABLE); component = null; selector = null }
            else Intent(Intent.ACTION_VIEW, uri)
            view.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            true
        } catch (e: URISyntaxException) {
            true
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            reportHelperService.logEvent("web_page_error", "${error.errorCode} ${Uri.decode(request.url.toString())}")
        }
    }
}
