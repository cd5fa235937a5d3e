/*
 * Fades the given float Animatable down to 0 over 300 ms, suspending the caller until the tween
 * ends or is cancelled.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun animateBoxNextAlpha(boxNextAlpha: Animatable<Float, AnimationVector1D>) {
    boxNextAlpha.animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = 300,
        )
    )
}
