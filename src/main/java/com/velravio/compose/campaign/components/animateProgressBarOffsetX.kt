/*
 * Moves the given offset Animatable from its current value to -500 over 1000 ms and returns only
 * after the tween stops.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun animateProgressBarOffsetX(progressBarOffsetX: Animatable<Float, AnimationVector1D>) {
    progressBarOffsetX.animateTo(
        targetValue = -500f,
        animationSpec = tween(
            durationMillis = 1000,
        )
    )
}
