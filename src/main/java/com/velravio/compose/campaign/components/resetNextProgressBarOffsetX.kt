/*
 * Tweens the given offset Animatable to 0 over one second, and a competing animateTo on the same
 * Animatable cancels this call.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun resetNextProgressBarOffsetX(nextProgressBarOffsetX: Animatable<Float, AnimationVector1D>) {
    nextProgressBarOffsetX.animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = 1000,
        )
    )
}
