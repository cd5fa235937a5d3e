/*
 * Drops the character's vertical offset to a fall-down point over 800 ms with EaseIn, so it starts
 * slowly and speeds up like a fall.
 */
package com.velravio.crazyrider.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.EaseIn

private suspend fun fallDownYAnimation(
    characterOffsetY: Animatable<Float, AnimationVector1D>,
    fallDownY: Float
) {
    characterOffsetY.animateTo(
        fallDownY,
        animationSpec = tween(800, easing = EaseIn)
    )
}
