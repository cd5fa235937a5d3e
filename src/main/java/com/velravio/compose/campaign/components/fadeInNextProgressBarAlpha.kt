/*
 * Fades the given alpha Animatable up to 1 within 300 ms, starting from its present value, and
 * suspends until the fade is done.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun fadeInNextProgressBarAlpha(nextProgressBarAlpha: Animatable<Float, AnimationVector1D>) {
    nextProgressBarAlpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 300,
        )
    )
}
