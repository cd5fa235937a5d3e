/*
 * Slides the character's horizontal offset to a fall-down point over 800 ms at constant speed,
 * suspending until the animation ends or is interrupted.
 */
package com.velravio.crazyrider.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing

private suspend fun fallDownXAnimation(
    characterOffsetX: Animatable<Float, AnimationVector1D>,
    fallDownX: Float
) {
    characterOffsetX.animateTo(
        fallDownX,
        animationSpec = tween(800, easing = LinearEasing)
    )
}
