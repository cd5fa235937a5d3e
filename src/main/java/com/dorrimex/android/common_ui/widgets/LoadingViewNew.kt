package com.dorrimex.android.common_ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.elnetia.android.R

/**
 * A page's loading cover: a spinner while the page loads, a message when it failed (a tap on it
 * retries through the click listener the page sets), gone once the page is shown.
 */
class LoadingViewNew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val progress = ProgressBar(context)
    private val message = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showLoading() = show(true, null)

    fun hideLoading() = hide()

    fun hide() {
        visibility = View.GONE
    }

    fun showNetworkError() = show(false, context.getString(R.string.common_feedback__no_internet_connection_try_again))

    fun showError(text: String?) = show(false, text)

    private fun show(loading: Boolean, text: String?) {
        visibility = View.VISIBLE
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        message.visibility = if (loading) View.GONE else View.VISIBLE
        message.text = text
    }
}
