/*
 * Moves a background progress value from 1 down to 0 at a steady rate while the round is ongoing,
 * and freezes it in any other state. Once looping starts, the call suspends until its coroutine is
 * cancelled.
 */
package com.velravio.sportyjet.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal suspend fun movingBackground(
    roundState: String,
    backgroundProgress: Animatable<Float, AnimationVector1D>,
    duration: Int,
) {
    // Any state other than ongoing stops the motion at its current position, so a later ongoing
    // round continues from there.
    if (roundState != "ROUND_ONGOING") {
        backgroundProgress.stop()
        return
    }

    // Finish the remaining part of the current cycle before looping
    backgroundProgress.animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = (duration * backgroundProgress.value).toInt(),
            easing = LinearEasing
        )
    )
    delay(duration * backgroundProgress.value.toLong())
    // A zero-length tween jumps straight to 1, so the loop below starts from the beginning of a
    // cycle.
    backgroundProgress.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 0, easing = LinearEasing)
    )
    // Repeats 1 to 0 forever at one full duration per cycle and never returns on its own.
    backgroundProgress.animateTo(
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(duration, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
}
