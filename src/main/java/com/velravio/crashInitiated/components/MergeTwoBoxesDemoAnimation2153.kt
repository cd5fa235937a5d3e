/*
 * Flips a fraction toward the far end, 1 from below 0.5 and 0 otherwise, in a 600 ms tween.
 */
package com.velravio.crashInitiated.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun animateFractionAt2153(fraction: Animatable<Float, AnimationVector1D>) {
    val targetValue = if (fraction.value < 0.5f) 1f else 0f
    fraction.animateTo(targetValue, tween(600))
}
