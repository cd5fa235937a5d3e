/*
 * Tweens the given alpha Animatable to 0 across 300 ms with the default tween easing, keeping the
 * caller suspended meanwhile.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun fadeOutProgressBarAlpha(progressBarAlpha: Animatable<Float, AnimationVector1D>) {
    progressBarAlpha.animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = 300,
        )
    )
}
