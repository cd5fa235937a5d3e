/*
 * Lays a spinner and a centred message over the balance, showing one at a time. The frame itself
 * stays visible only while either child is visible, so hiding the last visible child also hides
 * the frame.
 */
package com.elnetia.android.basepay.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/** Over the balance: a spinner while it loads, or the reason it failed (a tap retries). */
class BalanceStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val progress = ProgressBar(context).apply { isIndeterminate = true }
    private val message = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Both calls run at start, so the view begins GONE with an empty message.
        hideLoading()
        clearError()
    }

    /**
     * Hides the message but keeps its text, so errorText still returns the last error while
     * loading.
     */
    fun showLoading() {
        visibility = View.VISIBLE
        progress.visibility = View.VISIBLE
        message.visibility = View.GONE
    }

    fun hideLoading() {
        progress.visibility = View.GONE
        // If an error is showing, the frame stays visible. Only the spinner goes away.
        if (message.visibility != View.VISIBLE) visibility = View.GONE
    }

    fun showError(text: String) {
        visibility = View.VISIBLE
        progress.visibility = View.GONE
        message.text = text
        message.visibility = View.VISIBLE
    }

    fun clearError() {
        message.text = ""
        message.visibility = View.GONE
        // If the spinner is still running, the frame stays visible.
        if (progress.visibility != View.VISIBLE) visibility = View.GONE
    }

    /**
     * Returns an empty text after clearError.
     */
    fun errorText(): CharSequence = message.text
}
