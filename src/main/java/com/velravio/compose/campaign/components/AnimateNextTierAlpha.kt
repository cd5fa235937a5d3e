/*
 * Fades the given animatable up to 1 over 300 ms, suspending until it gets there.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun animateNextTierAlpha(nextTierAlpha: Animatable<Float, AnimationVector1D>) {
    nextTierAlpha.animateTo(1f, animationSpec = tween(300))
}
