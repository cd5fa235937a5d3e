/*
 * Binding helpers that render HTML strings into text views and WebViews, and tint views from color
 * resource IDs passed as strings. Both text helpers send non-empty strings through getHtmlText,
 * which trims the input, parses it as HTML with the parser available on the running API level, and
 * drops one trailing newline. The WebView extension hides the view while loading, passes each
 * client callback to a HostFailoverWebViewClient, and falls back to default behaviour when a
 * delegated call throws. Both tint helpers parse the string as a resource ID and skip
 * R.color.white.
 */
package com.velravio.commons.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.velravio.aggregator.R
import com.velravio.cdnFallback.HostFailoverWebViewClient

object SgDataBindingUtil {

    /**
     * Empty input is returned unchanged, and any exception during parsing yields an empty string;
     * for example "a\nb\n" becomes "a\nb", while "a\nb" is returned as parsed.
     */
    private fun getHtmlText(content: String): CharSequence {
        return try {
            if (TextUtils.isEmpty(content)) {
                return content
            }
            val fromHtml: CharSequence
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Leading and trailing spaces and control characters are trimmed before parsing.
                fromHtml = Html.fromHtml(content.trim { it <= ' ' }, Html.FROM_HTML_MODE_COMPACT)
                var isEmpty = TextUtils.isEmpty(fromHtml)
                if (!isEmpty) {
                    val lastIndexOf = TextUtils.lastIndexOf(fromHtml, '\n')
                    if (-1 != lastIndexOf) {
                        isEmpty = TextUtils.isEmpty(fromHtml.subSequence(lastIndexOf, fromHtml.length))
                        if (isEmpty) {
                            return fromHtml.subSequence(0, lastIndexOf)
                        }
                        // Only one trailing newline is removed: with length 5 and '\n' at index 4,
                        // the first 4 characters are returned, and text ending in two newlines
                        // keeps one.
                        if (lastIndexOf == fromHtml.length - 1) {
                            return fromHtml.subSequence(0, fromHtml.length - 1)
                        }
                    }
                }
            } else {
                // Below API N, the single-argument overload is used, with the same trimming and
                // newline handling.
                fromHtml = Html.fromHtml(content.trim { it <= ' ' })
                val isEmpty = TextUtils.isEmpty(fromHtml)
                if (!isEmpty) {
                    val lastIndexOf = TextUtils.lastIndexOf(fromHtml, '\n')
                    if (-1 != lastIndexOf) {
                        val isEmpty2 = TextUtils.isEmpty(fromHtml.subSequence(lastIndexOf, fromHtml.length))
                        if (isEmpty2) {
                            return fromHtml.subSequence(0, lastIndexOf)
                        }
                        if (lastIndexOf == fromHtml.length - 1) {
                            return fromHtml.subSequence(0, fromHtml.length - 1)
                        }
                    }
                }
            }
            fromHtml
        } catch (e:Exception) {
            ""
        }
    }

    @JvmStatic
    fun loadHtml(textView: TextView, content: String?) {
        // Null or empty content leaves the view's current text untouched.
        if (!content.isNullOrEmpty()) {
            val formattedHtml = getHtmlText(content)
            textView.text = formattedHtml
        }
    }

    @JvmStatic
    fun loadHtmlCompatText(textView: AppCompatTextView, content: String?) {
        if (!content.isNullOrEmpty()) {
            val formattedHtml = getHtmlText(content)
            textView.text = formattedHtml
        }
    }

    @JvmStatic
    fun WebView.loadHtmlContentHTP(htmlContent: String) {
        try {
            // Hidden and transparent until onPageFinished runs, so half-rendered content is not
            // shown; the catch block makes it visible again if setup throws.
            visibility = View.INVISIBLE
            setBackgroundColor(Color.TRANSPARENT)
            val failoverClient = HostFailoverWebViewClient()
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    // runCatching keeps a failure in the delegate from blocking the view from
                    // becoming visible.
                    runCatching { failoverClient.onPageFinished(view, url) }
                    visibility = View.VISIBLE
                }
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    runCatching { failoverClient.onReceivedError(view, request, error) }
                    super.onReceivedError(view, request, error)
                }
                override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                    // If the delegate throws, the default interception result from super is used.
                    return runCatching { failoverClient.shouldInterceptRequest(view, request) }.getOrElse {
                        super.shouldInterceptRequest(view, request)
                    }
                }
            }
            // The base URL and history URL are null; the string is loaded as UTF-8 HTML.
            loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
        } catch (e: Exception) {
            visibility = View.VISIBLE
        }
    }

    @JvmStatic
    fun setBackgroundTint(constraintLayout: ConstraintLayout, content: String) {
        // content is parsed as a decimal resource ID, so a non-numeric string makes toInt throw;
        // the white resource leaves the existing tint unchanged.
        if (content.toInt() != R.color.white)
            constraintLayout.backgroundTintList = ColorStateList.valueOf(
                constraintLayout.context.getColor(content.toInt())
            )
    }

    @JvmStatic
    fun setImageBackgroundTint(imageView: ImageView, content: String) {
        // Same rule as setBackgroundTint, but it sets the image tint rather than the background
        // tint.
        if (content.toInt() != R.color.white)
            imageView.imageTintList = ColorStateList.valueOf(
                imageView.context.getColor(content.toInt())
            )
    }
}
