package com.velravio.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velravio.sglibrary.databinding.SgErrorToastLayoutBinding

/** A game's error toast: one message, shown for a while. */
class SgErrorToastContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = SgErrorToastLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        visibility = INVISIBLE
    }

    /** Shows [message] for [durationMillis], then hides again. */
    fun showError(message: String, durationMillis: Long = 3000L) {
        binding.textMessage.text = message
        visibility = VISIBLE
        removeCallbacks(hide)
        postDelayed(hide, durationMillis)
    }

    private val hide = Runnable { visibility = INVISIBLE }
}
