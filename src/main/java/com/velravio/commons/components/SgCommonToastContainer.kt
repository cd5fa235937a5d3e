package com.velravio.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velravio.commons.models.ToastCommonModel
import com.velravio.sglibrary.databinding.SgCommonToastLayoutBinding

/** A game's win toast: the message, the amount won and the coefficient it was won at. */
class SgCommonToastContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = SgCommonToastLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        visibility = INVISIBLE
    }

    /** Shows [model] for [durationMillis], then hides again. */
    fun showToast(model: ToastCommonModel, durationMillis: Long = 2000L) {
        binding.message.text = model.text
        binding.currency.text = model.currency
        binding.at.text = model.at
        binding.coeff.text = model.coeff
        binding.coeff.setTextColor(model.color)
        visibility = VISIBLE
        removeCallbacks(hide)
        postDelayed(hide, durationMillis)
    }

    private val hide = Runnable { visibility = INVISIBLE }
}
