package com.velravio.sportyherov1.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velravio.sglibrary.databinding.ShMultiplierBinding
import com.velravio.sportyherov1.constants.Constant

/**
 * These strings are compared as theme keys, so their exact spelling matters.
 */
const val MX_NORMAL = "Mexico-normal"

const val MX_CHRISTMAS = "Mexico-christmas"

/**
 * The hero's scene: the multiplier of the running round, the countdown before it and the
 * multiplier the hero flew away at.
 */
class ShMultiplierContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var binding: ShMultiplierBinding? = ShMultiplierBinding.inflate(LayoutInflater.from(context), this, true)

    /** Shows the round's state: its countdown while waiting, the rising multiplier, or where it flew away. */
    fun setState(messageType: String?, currentMultiplier: String?, countdownMs: Long?) {
        val b = binding ?: return
        when (messageType) {
            Constant.ROUND_WAITING, Constant.ROUND_PRE_START -> {
                b.waiting.visibility = View.VISIBLE
                b.ongoing.visibility = View.GONE
                b.flewLayout.visibility = View.GONE
                b.powering.text = ((countdownMs ?: 0L) / 1000).toString()
            }
            Constant.ROUND_ONGOING -> {
                b.waiting.visibility = View.GONE
                b.ongoing.visibility = View.VISIBLE
                b.flewLayout.visibility = View.GONE
                b.coefficient.text = "${currentMultiplier}x"
            }
            Constant.ROUND_END_WAIT -> {
                b.ongoing.visibility = View.GONE
                b.flewLayout.visibility = View.VISIBLE
                b.flewText.text = "${currentMultiplier}x"
            }
        }
    }
}
