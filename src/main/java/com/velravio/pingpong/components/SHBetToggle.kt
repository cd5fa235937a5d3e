package com.velravio.pingpong.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.velravio.sglibrary.databinding.PpToggleButtonBinding

/**
 * A bet slot's on/off switch (auto bet, auto cash-out): a tap asks the slot to flip it; the slot
 * shows the state it keeps with [setStatus].
 */
class SHBetToggle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {

    val binding: PpToggleButtonBinding = PpToggleButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /** Whether the switch shows "on". */
    var status = false
        private set

    private var statusListener: (Boolean) -> Unit = {}

    init {
        binding.llToggle.setOnClickListener { statusListener(!status) }
        setStatus(false)
    }

    fun setOnStateChange(statusChangeListener: (Boolean) -> Unit) {
        statusListener = statusChangeListener
    }

    /** Shows the state; it does not tell the listener. */
    fun setStatus(toggleStatus: Boolean) {
        status = toggleStatus
        binding.onTextview.visibility = if (toggleStatus) View.VISIBLE else View.GONE
        binding.offTextview.visibility = if (toggleStatus) View.GONE else View.VISIBLE
    }
}
