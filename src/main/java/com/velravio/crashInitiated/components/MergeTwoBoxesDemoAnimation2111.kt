/*
 * Animates a fraction over 600 ms to 1 when it sits below 0.5, otherwise to 0, suspending until
 * finished.
 */
package com.velravio.crashInitiated.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun animateFractionAt2111(fraction: Animatable<Float, AnimationVector1D>) {
    val targetValue = if (fraction.value < 0.5f) 1f else 0f
    fraction.animateTo(targetValue, tween(600))
}
