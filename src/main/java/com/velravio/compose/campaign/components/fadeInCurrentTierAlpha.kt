/*
 * Raises the given alpha Animatable to 1 over 300 ms, and starting another animateTo on the same
 * Animatable cancels this one partway.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun fadeInCurrentTierAlpha(currentTierAlpha: Animatable<Float, AnimationVector1D>) {
    currentTierAlpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 300,
        )
    )
}
