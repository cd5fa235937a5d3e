/*
 * A frame that stacks a centered spinner and a centered retry text and shows one of them. It
 * starts hidden, and callers switch it with showLoading, showError or hide.
 */
package com.elnetia.android.user.verifiedinfo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.renvato.app.android.R

/** Shows a loading spinner or a tap-to-retry error in place of a list. */
class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val progress = ProgressBar(context)
    private val error = TextView(context).apply {
        setText(R.string.account_load_failed_retry)
        gravity = Gravity.CENTER
    }

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(error, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = View.GONE
    }

    fun showLoading() {
        visibility = View.VISIBLE
        progress.visibility = View.VISIBLE
        error.visibility = View.GONE
        // Only the error state is clickable, so a caller's click listener acts only while the
        // retry text shows. While loading, taps are not taken by this view.
        isClickable = false
    }

    fun showError() {
        visibility = View.VISIBLE
        progress.visibility = View.GONE
        error.visibility = View.VISIBLE
        isClickable = true
    }

    /**
     * hide leaves the children's visibility as it was, and the next show call sets both again.
     */
    fun hide() {
        visibility = View.GONE
    }

    /** The content shows: neither the spinner nor the error. */
    fun showContent() = hide()
}
