/*
 * Animates spin-match's two wheels. spin starts one rotation animator per wheel and keeps them in
 * running, so that a later spin or resetWheel can cancel them before touching the wheels.
 */
package com.velravio.ralmevan.components

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.velravio.sglibrary.databinding.WheelLayoutBinding

/**
 * Spin-match's two wheels of 25 segments. [spin] turns each a few full turns on to the angle that
 * puts the drawn segment under its pin (util/RotationAngle); [resetWheel] turns them back to 0.
 */
class WheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = WheelLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val running = mutableListOf<Animator>()

    init {
        binding.spinKitWallet.visibility = View.GONE
    }

    fun spin(leftAngle: Double, rightAngle: Double, durationMillis: Long) {
        cancel()
        // The left wheel's angle is negated, so it turns the opposite way to the right wheel for
        // the same input.
        listOf(binding.leftWheel to -leftAngle, binding.rightWheel to rightAngle).forEach { (wheel, angle) ->
            val turns = if (angle < 0) -FULL_TURNS else FULL_TURNS
            // Every spin starts from 0 degrees, whatever the wheel's current rotation.
            running += ObjectAnimator.ofFloat(wheel, View.ROTATION, 0f, (turns + angle).toFloat()).apply {
                duration = durationMillis
                interpolator = DecelerateInterpolator()
                start()
            }
        }
    }

    fun resetWheel() {
        // Cancel first, so a running animator cannot write over the reset rotation.
        cancel()
        binding.leftWheel.rotation = 0f
        binding.rightWheel.rotation = 0f
    }

    private fun cancel() {
        running.forEach { it.cancel() }
        running.clear()
    }

    private companion object {
        const val FULL_TURNS = 360.0 * 4
    }
}
