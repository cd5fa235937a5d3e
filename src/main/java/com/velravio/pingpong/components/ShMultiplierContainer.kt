package com.velravio.pingpong.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velravio.pingpong.utils.PpConstants
import com.velravio.sglibrary.databinding.PpMultiplierBinding

/**
 * The table: the countdown before a rally, the multiplier of the running rally and the multiplier
 * the rally ended at.
 */
class ShMultiplierContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var binding: PpMultiplierBinding? = PpMultiplierBinding.inflate(LayoutInflater.from(context), this, true)

    /** Shows the round's state: its countdown while waiting, the rising multiplier, or where the rally ended. */
    fun setState(messageType: String?, currentMultiplier: String?, countdownMs: Long?) {
        val b = binding ?: return
        when (messageType) {
            PpConstants.ROUND_WAITING, PpConstants.ROUND_PRE_START -> {
                b.waiting.visibility = View.VISIBLE
                b.ongoing.visibility = View.GONE
                b.flewLayout.visibility = View.GONE
                b.powering.text = ((countdownMs ?: 0L) / 1000).toString()
            }
            PpConstants.ROUND_ONGOING -> {
                b.waiting.visibility = View.GONE
                b.ongoing.visibility = View.VISIBLE
                b.flewLayout.visibility = View.GONE
                b.coefficient.text = "${currentMultiplier}x"
            }
            PpConstants.ROUND_END_WAIT -> {
                b.ongoing.visibility = View.GONE
                b.flewLayout.visibility = View.VISIBLE
                b.flewText.text = "${currentMultiplier}x"
            }
        }
    }
}
