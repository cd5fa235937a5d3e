/*
 * Loops alpha pulses on three child views as soon as they are bound in onFinishInflate. The glow
 * dims slightly and the two sparkles fade fully in and out. Nothing here stops the animations.
 */
package com.elnetia.android.royalty.claimreward.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.LoyaltyShineBinding

class LoyaltyShineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LoyaltyShineBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LoyaltyShineBinding.bind(this)

        binding.glowView.apply {
            // The glow only dips from 1 to 0.8 opacity, so it stays mostly visible.
            val animation = AlphaAnimation(1f, 0.8f).apply {
                duration = 1000L
                // REVERSE with INFINITE runs 1000 ms forward and then 1000 ms back, so each full
                // round trip takes 2 s and repeats forever.
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
            startAnimation(animation)
        }

        binding.sparkleView.apply {
            // Both sparkles use the same 0 to 1 range and timing and start in the same call, so
            // they pulse together.
            val animation = AlphaAnimation(0f, 1f).apply {
                duration = 1000L
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
            startAnimation(animation)
        }

        binding.secondSparkleView.apply {
            val animation = AlphaAnimation(0f, 1f).apply {
                duration = 1000L
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }

            startAnimation(animation)
        }
    }
}
