/*
 * Redraws the whole scene from each MultiplierResponse. setState sets the phase, the countdown and
 * the shared multiplier, then passes each of the three rockets to rocket with its own stop value
 * and views. No state is kept between calls.
 */
package com.velravio.landenex.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velravio.landenex.model.response.MultiplierResponse
import com.velravio.landenex.util.Constant
import com.velravio.sglibrary.databinding.MultiplierContainerBinding

/**
 * The rockets' scene: the countdown before a round, the rising multiplier, and per rocket its multiplier while it
 * flies or the one it stopped at.
 */
class MultiplierContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding: MultiplierContainerBinding = MultiplierContainerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setState(m: MultiplierResponse) {
        // Both the waiting and the pre-start phases show the countdown; every other message type
        // shows the multiplier instead.
        val waiting = m.messageType == Constant.ROUND_WAITING || m.messageType == Constant.ROUND_PRE_START
        binding.waiting.visibility = if (waiting) View.VISIBLE else View.GONE
        // Integer division by 1000 drops the remainder, so 4500 shows "4". A missing countdown
        // shows "0".
        binding.powering.text = ((m.countdown ?: 0L) / 1000).toString()
        binding.coefficient.visibility = if (waiting) View.GONE else View.VISIBLE
        binding.coefficient.text = "${m.currentMultiplier}x"
        rocket(m, m.redMultiplier, binding.redOngoingLayout, binding.redOngoingText, binding.redFireLayout, binding.redCrashedText)
        rocket(m, m.purpleMultiplier, binding.purpleOngoingLayout, binding.purpleOngoingText, binding.purpleFireLayout, binding.purpleCrashedText)
        rocket(m, m.blueMultiplier, binding.blueOngoingLayout, binding.blueOngoingText, binding.blueFireLayout, binding.blueCrashedText)
    }

    /** A rocket whose stop multiplier came has stopped there; one still flying shows the round's multiplier. */
    private fun rocket(m: MultiplierResponse, stoppedAt: String?, ongoing: View, ongoingText: android.widget.TextView, stopped: View, stoppedText: android.widget.TextView) {
        // A rocket flies only during ROUND_ONGOING and before its own stop value arrives. Once
        // stoppedAt is set, the stopped view shows in any phase. While waiting with no stop value,
        // both views stay hidden.
        val flying = m.messageType == Constant.ROUND_ONGOING && stoppedAt == null
        ongoing.visibility = if (flying) View.VISIBLE else View.GONE
        ongoingText.text = "${m.currentMultiplier}x"
        stopped.visibility = if (stoppedAt != null) View.VISIBLE else View.GONE
        stoppedText.text = stoppedAt?.let { "${it}x" }.orEmpty()
    }
}
