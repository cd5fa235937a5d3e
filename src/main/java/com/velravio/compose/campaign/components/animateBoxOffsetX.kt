/*
 * Slides the given offset Animatable to -500 over one second, and the caller stays suspended until
 * it arrives or is cancelled.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun animateBoxOffsetX(boxOffsetX: Animatable<Float, AnimationVector1D>) {
    boxOffsetX.animateTo(
        targetValue = -500f,
        animationSpec = tween(
            durationMillis = 1000,
        )
    )
}
