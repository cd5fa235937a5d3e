package com.velravio.landenex.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.velravio.sglibrary.databinding.PrToggleButtonBinding

/** A rocket slot's on/off switch (auto bet, auto cash-out): a tap reports the flipped state. */
class PRBetToggle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayoutCompat(context, attrs) {

    val binding: PrToggleButtonBinding = PrToggleButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var isOn: Boolean = false
        private set

    private var listener: (Boolean) -> Unit = { setStatus(it) }

    init {
        binding.llToggle.setOnClickListener { listener(!isOn) }
        setStatus(false)
    }

    fun setOnStateChange(statusChangeListener: (Boolean) -> Unit) {
        listener = statusChangeListener
    }

    /** Shows the state; does not report it. */
    fun setStatus(on: Boolean) {
        isOn = on
        binding.onTextview.visibility = if (on) View.VISIBLE else View.GONE
        binding.offTextview.visibility = if (on) View.GONE else View.VISIBLE
    }
}
