/*
 * Shows one message at a time in an inflated card and fades it away on request: setMessage cancels
 * any running fade and restores full opacity, so text set mid-fade appears at once, and setFadeOut
 * lowers only the alpha, over 1.5 s.
 */
package com.velravio.sportyherov2.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.velravio.sglibrary.databinding.SgErrorToastLayoutBinding

/** The game's message bar: shows a message, then fades out. */
class SHToastContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: SgErrorToastLayoutBinding = SgErrorToastLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setMessage(message: String?) {
        animate().cancel()
        binding.textMessage.text = message
        alpha = 1f
        visibility = View.VISIBLE
    }

    /** [message] on the background colour [colorRes] (the loading meter's "finding your room"). */
    fun setMessageandBG(colorRes: Int, message: String?) {
        setMessage(message)
        binding.cardView.setCardBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    fun setFadeOut() {
        // After the fade the bar is hidden only by its alpha, so it keeps its place in the layout
        // until the next setMessage.
        animate().alpha(0f).setDuration(FADE_MS)
    }

    private companion object {
        const val FADE_MS = 1500L
    }
}
