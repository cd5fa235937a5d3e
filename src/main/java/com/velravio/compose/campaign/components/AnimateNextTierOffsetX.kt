/*
 * Moves the given animatable back to 0 over 1000 ms, suspending the caller until the slide
 * completes.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun animateNextTierOffsetX(
    nextTierOffsetX: Animatable<Float, AnimationVector1D>,
) {
    nextTierOffsetX.animateTo(0f, animationSpec = tween(1000))
}
