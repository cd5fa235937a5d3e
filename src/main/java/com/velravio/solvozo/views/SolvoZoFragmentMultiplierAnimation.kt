/*
 * Drives the multiplier, star and UFO visuals for one round-state string, suspending until its
 * animations finish. Each animateTo suspends until its target is reached, so steps within a branch
 * run in order. The only concurrent steps are child coroutines launched in the receiver scope
 * during the end-of-round branch.
 */
package com.velravio.solvozo.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.runMultiplierAnimation(
    state: String,
    multiplierScale: Animatable<Float, AnimationVector1D>,
    starRotation: Animatable<Float, AnimationVector1D>,
    starScale: Animatable<Float, AnimationVector1D>,
    showStar: MutableState<Boolean>,
    hideUfo: MutableState<Boolean>
) {
    // Resetting first hides a star left visible by an earlier end-of-round run, whatever the new
    // state is.
    showStar.value = false
    when (state) {
        "ROUND_ONGOING" -> {
            hideUfo.value = false
            multiplierScale.animateTo(0.8f, tween(400, easing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f)))
        }
        "ROUND_END_WAIT" -> {
            multiplierScale.animateTo(0f, tween(400, easing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f)))
            // Runs only after the 400 ms shrink to 0 has finished.
            hideUfo.value = true
            multiplierScale.animateTo(0.2f, tween(200, easing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f)))
            // This child shrink runs alongside the star growth launched below.
            val shrinkJob = launch {
                multiplierScale.animateTo(0f, tween(120, easing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f)))
            }
            showStar.value = true
            // The star always turns from 0 to 180 degrees.
            starRotation.snapTo(0f)
            val starJob = launch {
                starScale.animateTo(0.3f, tween(120, easing = CubicBezierEasing(0.33f, 1f, 0.68f, 1f)))
            }
            // Waiting for both children before rotating gives the branch a total of 400 + 200 +
            // 120 + 120 + 120 = 960 ms.
            shrinkJob.join()
            starJob.join()
            starRotation.animateTo(180f, tween(120, easing = CubicBezierEasing(0.33f, 1f, 0.68f, 1f)))
            starScale.animateTo(0f, tween(120, easing = CubicBezierEasing(0.33f, 1f, 0.68f, 1f)))
        }
        else -> {
            hideUfo.value = false
            multiplierScale.animateTo(1f, tween(400, easing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f)))
        }
    }
}
