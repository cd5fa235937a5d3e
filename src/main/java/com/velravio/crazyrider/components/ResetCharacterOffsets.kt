/*
 * Snaps both character offsets to zero with no animation, so the next runCharacterSequence call
 * respawns the character.
 */
package com.velravio.crazyrider.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun resetCharacterOffsets(
    characterOffsetX: Animatable<Float, AnimationVector1D>,
    characterOffsetY: Animatable<Float, AnimationVector1D>
) {
    // Reset both offsets to the origin immediately
    characterOffsetX.snapTo(0f)
    characterOffsetY.snapTo(0f)
}
