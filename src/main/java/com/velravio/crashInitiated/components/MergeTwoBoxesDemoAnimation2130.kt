/*
 * Suspends while the fraction animates for 600 ms toward 1 if under 0.5, else toward 0.
 */
package com.velravio.crashInitiated.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun animateFractionAt2130(fraction: Animatable<Float, AnimationVector1D>) {
    val targetValue = if (fraction.value < 0.5f) 1f else 0f
    fraction.animateTo(targetValue, tween(600))
}
