/*
 * Brings the given alpha Animatable to 0 over 300 ms, and if it already holds 0 the call ends with
 * no visible change.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun fadeOutBoxAlpha(boxAlpha: Animatable<Float, AnimationVector1D>) {
    boxAlpha.animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = 300,
        )
    )
}
