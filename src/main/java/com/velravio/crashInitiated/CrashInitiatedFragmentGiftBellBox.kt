/*
 * Shakes the gift bell forever: it waits 8 seconds, animates the rotation through a short series
 * of angles back to zero, and repeats until the calling coroutine is cancelled.
 */
package com.velravio.crashInitiated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal suspend fun CrashInitiatedFragment.giftBellBoxRotation(rotation: Animatable<Float, AnimationVector1D>) {
    val motionAngles = listOf(0f, 10f, -5f, 5f, 0f)
    // The whole shake lasts 500 ms, split evenly between the angle steps
    val step = 500 / (motionAngles.size - 1)
    // The loop never ends by itself; only cancellation inside delay or animateTo stops it.
    while (true) {
        delay(8000L)
        // The loop starts at the second angle, so four tweens of 125 ms each run, to 10, -5, 5 and
        // 0 degrees.
        for (i in 0 until motionAngles.size - 1) {
            rotation.animateTo(
                targetValue = motionAngles[i + 1],
                animationSpec = tween(durationMillis = step, easing = LinearEasing)
            )
        }
    }
}
