/*
 * Moves the character to a target point at once by snapping both offset animations, with no tween,
 * so nothing is animated.
 */
package com.velravio.crazyrider.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun characterMoveToTarget(
    characterOffsetX: Animatable<Float, AnimationVector1D>,
    targetX: Float,
    characterOffsetY: Animatable<Float, AnimationVector1D>,
    targetY: Float

){
    characterOffsetX.snapTo(targetX)
    characterOffsetY.snapTo(targetY)
}
