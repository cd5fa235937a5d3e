/*
 * Slides the given animatable to -500 over 1000 ms, suspending the caller until the animation
 * ends.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun animateBoxNextOffsetX(boxNextOffsetX: Animatable<Float, AnimationVector1D>) {
    boxNextOffsetX.animateTo(-500f, animationSpec = tween(1000))
}
